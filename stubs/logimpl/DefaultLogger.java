// Stand-in for the logging library's default logger (not served): writes to the system log.
package logimpl;

import android.util.Log;

import androidx.annotation.Nullable;

import java.util.Arrays;

import ralsatro.Logger;

/**
 * Logs every message under its tag; format arguments are appended to the message.
 */
public class DefaultLogger implements Logger {

    private final String tag;

    public DefaultLogger(String tag) {
        this.tag = tag;
    }

    @Override
    public void trace(String msg, Object... args) {
        Log.v(tag, withArgs(msg, args));
    }

    @Override
    public void debug(String msg, Object... args) {
        Log.d(tag, withArgs(msg, args));
    }

    @Override
    public void info(String msg, Object... args) {
        Log.i(tag, withArgs(msg, args));
    }

    @Override
    public void warn(String msg, @Nullable Throwable throwable) {
        Log.w(tag, msg, throwable);
    }

    @Override
    public void error(String msg, @Nullable Throwable throwable) {
        Log.e(tag, msg, throwable);
    }

    @Override
    public void errorFormat(String msg, Object... args) {
        Log.e(tag, withArgs(msg, args));
    }

    private static String withArgs(String msg, Object... args) {
        return args == null || args.length == 0 ? msg : msg + " " + Arrays.toString(args);
    }
}
