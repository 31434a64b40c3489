// Stand-in for the key-report SDK's utilities (not served): writes queued PCM chunks as a WAV file.
package com.didi.sdk.keyreport.tools;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;

public final class CommonUtil {
    private CommonUtil() {
    }

    /**
     * Drains the queue into a PCM WAV file at path (44-byte RIFF header, then the samples) and
     * returns the audio length in milliseconds.
     */
    public static long writePcmToWav(BlockingQueue<byte[]> pcm, String path, int sampleRate, int bitsPerSample,
                                     int channels) throws IOException {
        List<byte[]> chunks = new ArrayList<>();
        pcm.drainTo(chunks);
        long dataLen = 0;
        for (byte[] c : chunks) {
            dataLen += c.length;
        }
        int byteRate = sampleRate * channels * bitsPerSample / 8;
        ByteBuffer h = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        h.put("RIFF".getBytes()).putInt((int) (36 + dataLen)).put("WAVE".getBytes());
        h.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) channels)
                .putInt(sampleRate).putInt(byteRate).putShort((short) (channels * bitsPerSample / 8))
                .putShort((short) bitsPerSample);
        h.put("data".getBytes()).putInt((int) dataLen);
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(h.array());
            for (byte[] c : chunks) {
                out.write(c);
            }
        }
        return byteRate == 0 ? 0 : dataLen * 1000 / byteRate;
    }
}
