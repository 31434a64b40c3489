// Stand-in for the audio capture SDK stream source (not served): audio written in from outside is read back in order.
package audiosource;

import java.io.ByteArrayOutputStream;

/** Holds the bytes written to it until they are read; read takes what is there. */
public class StreamAudioSource extends AudioSource {
    private static final int BUFFER_SIZE = 3200;

    private final ByteArrayOutputStream pending = new ByteArrayOutputStream();
    private boolean released;

    @Override
    protected synchronized int readRaw(byte[] data) {
        if (pending.size() == 0) {
            return 0;
        }
        byte[] all = pending.toByteArray();
        int n = Math.min(data.length, all.length);
        System.arraycopy(all, 0, data, 0, n);
        pending.reset();
        pending.write(all, n, all.length - n);
        return n;
    }

    @Override
    public synchronized void write(byte[] data, int offset, int size) {
        if (!released) {
            pending.write(data, offset, size);
        }
    }

    @Override
    public int getBufferSize() {
        return BUFFER_SIZE;
    }

    @Override
    public synchronized void release() {
        released = true;
        pending.reset();
    }
}
