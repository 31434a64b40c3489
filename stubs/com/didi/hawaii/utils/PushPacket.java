// Stand-in for the map SDK's byte-file writer (not served), under the name the resource code calls it by.
package com.didi.hawaii.utils;

import java.io.FileOutputStream;
import java.io.IOException;

public final class PushPacket {
    private PushPacket() {
    }

    /** Writes the bytes to the file (appending or replacing); returns the count written, 0 on failure. */
    public static int writeFile(byte[] data, String path, boolean append) {
        try (FileOutputStream out = new FileOutputStream(path, append)) {
            out.write(data);
            return data.length;
        } catch (IOException e) {
            return 0;
        }
    }
}
