// Stand-in for the map SDK's file helpers (not served): recursive delete and copy with java.io.
package com.didi.hawaii.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileUtil {
    private FileUtil() {
    }

    /** Deletes the file, or the directory with everything in it; a missing file is left alone. */
    public static void deleteDir(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        file.delete();
    }

    /** Copies everything under srcDir into dstDir (created as needed); rootDir is the top of the copy. */
    public static void copyDir(String srcDir, String dstDir, String rootDir) throws IOException {
        File dst = new File(dstDir);
        dst.mkdirs();
        File[] children = new File(srcDir).listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            File target = new File(dst, child.getName());
            if (child.isDirectory()) {
                copyDir(child.getPath(), target.getPath(), rootDir);
            } else {
                try (InputStream in = new FileInputStream(child); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
            }
        }
    }
}
