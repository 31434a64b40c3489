// Stand-in for the animated-image library (not served): sequential byte reader the format parsers read from.
package reader;

import java.io.EOFException;
import java.io.IOException;

/** Bytes read from the start of an encoded image; {@link #rewind()} goes back to that start. */
public abstract class DataSource {

    /** Reads up to len bytes; -1 at the end. */
    protected abstract int read(byte[] b, int off, int len) throws IOException;

    public abstract void rewind() throws IOException;

    public void readFully(byte[] b) throws IOException {
        int off = 0;
        while (off < b.length) {
            int n = read(b, off, b.length - off);
            if (n < 0) {
                throw new EOFException();
            }
            off += n;
        }
    }

    public byte[] readBytes(int len) throws IOException {
        byte[] b = new byte[len];
        readFully(b);
        return b;
    }

    public void skip(long len) throws IOException {
        byte[] b = new byte[4096];
        while (len > 0) {
            int n = read(b, 0, (int) Math.min(b.length, len));
            if (n < 0) {
                throw new EOFException();
            }
            len -= n;
        }
    }
}
