// Stand-in for the foundation library's file helper (not served): deletes files on the device.
package com.didichuxing.foundation.util;

import java.io.File;

public final class FileUtils {

    private FileUtils() {
    }

    /** Deletes the file at the path, if there is one. */
    public static boolean deleteFile(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        return file.exists() && file.delete();
    }
}
