/*
 * Static byte and character stream helpers that copy, drain, read fully into memory, and close.
 * Only readBytesAndClose, readAndClose and closeQuietly close anything; the first two do so in a
 * finally block even when reading throws.
 */
package com.peltelin.driver.util;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringWriter;

public abstract class IoUtils {
    /**
     * Copies through an 8 KB buffer until read returns -1 and returns the byte count; e.g. 20000
     * bytes take reads of 8192, 8192 and 3616; neither stream is closed or flushed.
     */
    public static int copyStream(InputStream inputStream, OutputStream outputStream) throws IOException {
        int i = 0;
        byte[] buf = new byte[8192];
        while (true) {
            int len = inputStream.read(buf);
            if (len != -1) {
                i += len;
                outputStream.write(buf, 0, len);
            } else {
                return i;
            }
        }
    }

    public static void drainStream(InputStream inputStream) throws IOException {
        // skip may stop short of the request, so each pass then reads one byte: a byte means data
        // remains and the loop skips again, while -1 ends it.
        do {
            inputStream.skip(Long.MAX_VALUE);
        } while (inputStream.read() != -1);
    }

    public static byte[] readBytes(InputStream inputStream) throws IOException {
        byte[] buf = new byte[1024];
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        while (true) {
            int num = inputStream.read(buf);
            if (num != -1) {
                bytes.write(buf, 0, num);
            } else {
                // An empty stream yields a zero-length array, not null.
                return bytes.toByteArray();
            }
        }
    }

    public static byte[] readBytesAndClose(InputStream inputStream) throws IOException {
        try {
            return readBytes(inputStream);
        } finally {
            inputStream.close();
        }
    }

    /**
     * Null is ignored and only IOException is swallowed; runtime exceptions from close still
     * propagate.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }

    public static String readAndClose(Reader reader) throws IOException {
        try {
            return readToString(reader);
        } finally {
            reader.close();
        }
    }

    public static String readToString(Reader input) throws IOException {
        char[] buf = new char[1024];
        StringWriter sw = new StringWriter();
        while (true) {
            int n = input.read(buf);
            if (n != -1) {
                sw.write(buf, 0, n);
            } else {
                return sw.toString();
            }
        }
    }
}
