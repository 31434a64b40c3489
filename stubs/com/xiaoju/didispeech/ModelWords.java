// Stand-in helper for the native speech models (not served): a stand-in model file lists its words, one a line.
package com.xiaoju.didispeech;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Reads the words of a stand-in model file and tells voiced audio from silence. */
public final class ModelWords {
    /** Mean absolute 16-bit sample level above which a buffer counts as speech. */
    static final int SPEECH_LEVEL = 1000;

    private ModelWords() {
    }

    /** The non-empty lines of the file, or null when it can't be read or holds none. */
    public static List<String> load(String path) {
        List<String> words = new ArrayList<>();
        try (BufferedReader r = new BufferedReader(new FileReader(path))) {
            String line;
            while ((line = r.readLine()) != null) {
                if (!line.trim().isEmpty()) {
                    words.add(line.trim());
                }
            }
        } catch (IOException e) {
            return null;
        }
        return words.isEmpty() ? null : words;
    }

    /** Whether 16-bit little-endian PCM in data[off, off+len) is loud enough to be speech. */
    public static boolean voiced(byte[] data, int off, int len) {
        if (data == null || len < 2) {
            return false;
        }
        long sum = 0;
        int n = 0;
        for (int i = off; i + 1 < off + len; i += 2) {
            sum += Math.abs((short) ((data[i] & 0xff) | (data[i + 1] << 8)));
            n++;
        }
        return sum / n > SPEECH_LEVEL;
    }
}
