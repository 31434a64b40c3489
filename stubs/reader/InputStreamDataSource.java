// Stand-in for the animated-image library (not served): reads an encoded image from a stream.
package reader;

import java.io.IOException;
import java.io.InputStream;

/**
 * Marks the stream where it stands when made; rewind resets to that mark, so several parsers can
 * look at the same stream one after another (the stream must support mark).
 */
public class InputStreamDataSource extends DataSource {
    private static final int MARK_LIMIT = 5 * 1024 * 1024;
    private final InputStream in;

    public InputStreamDataSource(InputStream in) {
        this.in = in;
        in.mark(MARK_LIMIT);
    }

    @Override
    protected int read(byte[] b, int off, int len) throws IOException {
        return in.read(b, off, len);
    }

    @Override
    public void rewind() throws IOException {
        in.reset();
    }
}
