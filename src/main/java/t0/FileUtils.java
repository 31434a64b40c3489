/*
 * One static reader: the file is loaded in 1 KB chunks into memory and decoded once at the end.
 */
package t0;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * File reads of the device-info helpers.
 */
public class FileUtils {

    /**
     * Whole file as text in the named charset; "" when it cannot be read.
     */
    public static String readFile(String path, String charsetName) {
        // try-with-resources closes the stream on both the normal and the failing path.
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // An unknown charset name throws UnsupportedEncodingException, which is an
            // IOException, so it also ends in the logged empty result.
            return out.toString(charsetName);
        } catch (IOException e) {
            AppLog.error("FileUtils", "readFile " + path + ": " + e.getMessage());
            return "";
        }
    }
}
