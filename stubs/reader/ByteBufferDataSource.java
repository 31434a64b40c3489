// Stand-in for the animated-image library (not served): reads an encoded image from a ByteBuffer.
package reader;

import java.nio.ByteBuffer;

/** Reads from position 0 of the buffer, on a view so the buffer's own position is left alone. */
public class ByteBufferDataSource extends DataSource {
    private final ByteBuffer buffer;

    public ByteBufferDataSource(ByteBuffer buffer) {
        this.buffer = buffer.duplicate();
        this.buffer.position(0);
    }

    @Override
    protected int read(byte[] b, int off, int len) {
        if (!buffer.hasRemaining()) {
            return -1;
        }
        int n = Math.min(len, buffer.remaining());
        buffer.get(b, off, n);
        return n;
    }

    @Override
    public void rewind() {
        buffer.position(0);
    }
}
