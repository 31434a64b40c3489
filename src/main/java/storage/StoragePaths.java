/*
 * Static helpers only, no instances.
 */
package storage;

import android.content.Context;

import java.io.File;

/**
 * Directories of the app's own storage.
 */
public final class StoragePaths {
    private StoragePaths() {
    }

    /**
     * The path of the named directory under the app's files directory, created if missing.
     */
    public static String getDirectory(Context context, String name) {
        File dir = new File(context.getFilesDir(), name);
        // mkdirs also makes missing parents, so a name like a/b works; the path is returned either
        // way.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
