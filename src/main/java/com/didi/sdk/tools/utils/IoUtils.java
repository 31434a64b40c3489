/*
 * Copies a stream into a file, creating parent folders first and reporting failure as false rather
 * than as an exception.
 */
package com.didi.sdk.tools.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stream helpers.
 */
public final class IoUtils {

    private IoUtils() {
    }

    /** File writes. */
    public static final class FileOps {

        private FileOps() {
        }

        /**
         * Copies the stream into the file (parent folders made as needed) and closes both.
         * Returns false when the write failed; a partly written file is deleted.
         */
        public static boolean writeStreamToFile(InputStream in, String path) {
            if (in == null || path == null) {
                return false;
            }
            File file = new File(path);
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                // The mkdirs result is not checked; if the folder is still missing, opening the
                // output throws an IOException and the method returns false.
                parent.mkdirs();
            }
            // Declaring the caller's stream as a resource closes it on every path from here on,
            // and it closes after the output because resources close in reverse order.
            try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = input.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                return true;
            } catch (IOException e) {
                file.delete();
                return false;
            }
        }
    }
}
