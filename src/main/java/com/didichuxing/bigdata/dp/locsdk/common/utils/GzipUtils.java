/*
 * Converts between UTF-8 text and gzip bytes in memory, and unpacks a gzip stream into a file.
 * compress and decompress mirror each other, so decompress(compress(s)) gives back s for non-empty
 * s. Both return null instead of throwing when given null or empty input. gunzipToFile takes over
 * the caller's stream and closes it on every path.
 */
package com.didichuxing.bigdata.dp.locsdk.common.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class GzipUtils {
    /**
     * Null or empty content gives null rather than an empty gzip stream, so callers must check for
     * null.
     */
    public static byte[] compress(String content) throws IOException {
        if (content != null && content.length() != 0) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            OutputStream gzip = new GZIPOutputStream(out);
            gzip.write(content.getBytes("UTF-8"));
            // Closing the gzip stream writes its trailer into out, so toByteArray must come after
            // this close or the data would be cut short.
            gzip.close();
            out.close();
            return out.toByteArray();
        } else {
            return null;
        }
    }

    /**
     * Inflates 1024 bytes at a time into a growing buffer, then decodes the whole result as UTF-8.
     * Null or empty input returns null. Bytes without a gzip header make the GZIPInputStream
     * constructor throw IOException.
     */
    public static String decompress(byte[] contentBytes) throws IOException {
        if (contentBytes != null && contentBytes.length != 0) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ByteArrayInputStream in = new ByteArrayInputStream(contentBytes);
            GZIPInputStream gunzip = new GZIPInputStream(in);
            byte[] buffer = new byte[1024];

            int offset;
            while((offset = gunzip.read(buffer)) > 0) {
                out.write(buffer, 0, offset);
            }

            gunzip.close();
            out.close();
            return out.toString("UTF-8");
        } else {
            return null;
        }
    }

    // 解压到文件，成功返回文件路径；IO 失败时删除文件并返回 null
    public static String gunzipToFile(InputStream inputStream, File fileOutput) {
        // try-with-resources closes the gzip wrapper and the file stream before the catch runs, so
        // the partial file can be deleted there. The finally still closes inputStream, which
        // covers the case where the GZIPInputStream constructor failed before taking it over.
        try (GZIPInputStream gunzip = new GZIPInputStream(inputStream);
             FileOutputStream out = new FileOutputStream(fileOutput)) {
            byte[] buffer = new byte[1024];

            int offset;
            while ((offset = gunzip.read(buffer)) > 0) {
                out.write(buffer, 0, offset);
            }

            out.flush();
            return fileOutput.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            if (fileOutput.exists()) {
                fileOutput.delete();
            }

            return null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
    }
}
