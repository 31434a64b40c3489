// Stand-in for the audio capture SDK source (not served): where captured 16 kHz mono 16-bit PCM comes from.
package audiosource;

import java.io.IOException;

/** A PCM source read in frames; a gain in dB scales the samples read. */
public abstract class AudioSource {
    public static final int SAMPLE_RATE = 16000;

    private volatile int volumeDb;

    /** Fills data with up to data.length bytes; returns the count read, 0 when none is there yet. */
    public final int read(byte[] data) throws IOException {
        int n = readRaw(data);
        if (n > 0 && volumeDb != 0) {
            double gain = Math.pow(10, volumeDb / 20.0);
            for (int i = 0; i + 1 < n; i += 2) {
                int s = (short) ((data[i] & 0xff) | (data[i + 1] << 8));
                s = (int) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, s * gain));
                data[i] = (byte) s;
                data[i + 1] = (byte) (s >> 8);
            }
        }
        return n;
    }

    protected abstract int readRaw(byte[] data) throws IOException;

    /** Takes audio written from outside; a source that records on its own ignores it. */
    public void write(byte[] data, int offset, int size) throws IOException {
    }

    public abstract int getBufferSize();

    public void setVolume(int db) {
        volumeDb = db;
    }

    public abstract void release();
}
