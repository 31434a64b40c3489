/*
 * Resolves the log cache directory through one shared instance, building the path anew from
 * LogCacheManager's context on each call.
 */
package xq;

import android.content.Context;

import androidx.annotation.RestrictTo;

import java.io.File;

/**
 * 日志目录: logging/cache under the files dir of the context LogCacheManager was initialised with.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class LogDirProvider {
    public static final LogDirProvider INSTANCE = new LogDirProvider();

    public static LogDirProvider getInstance() {
        return INSTANCE;
    }

    public File getDir() {
        // LogCacheManager must be initialised before the first call; getDir does not create the
        // directory, which LogWriter.flush does.
        Context context = LogCacheManager.getInstance().context;
        return new File(context.getFilesDir(), "logging/cache");
    }
}
