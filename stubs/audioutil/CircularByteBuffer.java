// Stand-in for the audio SDK ring buffer (not served): a fixed-size byte ring with one writer and one reader stream.
package audioutil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Bytes written to the output stream are read back in order from the input stream. A write waits
 * while the ring is full; a read waits until at least one byte is there and returns what is
 * available (-1 once the output stream is closed and the ring is empty).
 */
public class CircularByteBuffer {
    private final byte[] ring;
    private int readPos;
    private int count;
    private boolean writerClosed;
    private boolean readerClosed;

    public CircularByteBuffer(int size) {
        ring = new byte[size];
    }

    public synchronized void clear() {
        readPos = 0;
        count = 0;
        writerClosed = false;
        readerClosed = false;
        notifyAll();
    }

    public OutputStream getOutputStream() {
        return new OutputStream() {
            @Override
            public void write(int b) throws IOException {
                write(new byte[]{(byte) b}, 0, 1);
            }

            @Override
            public void write(byte[] data, int off, int len) throws IOException {
                synchronized (CircularByteBuffer.this) {
                    while (len > 0) {
                        if (writerClosed || readerClosed) {
                            throw new IOException("buffer closed");
                        }
                        while (count == ring.length && !readerClosed) {
                            waitQuietly();
                        }
                        int n = Math.min(len, ring.length - count);
                        for (int i = 0; i < n; i++) {
                            ring[(readPos + count + i) % ring.length] = data[off + i];
                        }
                        count += n;
                        off += n;
                        len -= n;
                        CircularByteBuffer.this.notifyAll();
                    }
                }
            }

            @Override
            public void close() {
                synchronized (CircularByteBuffer.this) {
                    writerClosed = true;
                    CircularByteBuffer.this.notifyAll();
                }
            }
        };
    }

    public InputStream getInputStream() {
        return new InputStream() {
            @Override
            public int read() throws IOException {
                byte[] one = new byte[1];
                return read(one, 0, 1) == -1 ? -1 : one[0] & 0xff;
            }

            @Override
            public int read(byte[] data, int off, int len) throws IOException {
                synchronized (CircularByteBuffer.this) {
                    while (count == 0) {
                        if (writerClosed || readerClosed) {
                            return -1;
                        }
                        waitQuietly();
                    }
                    int n = Math.min(len, count);
                    for (int i = 0; i < n; i++) {
                        data[off + i] = ring[(readPos + i) % ring.length];
                    }
                    readPos = (readPos + n) % ring.length;
                    count -= n;
                    CircularByteBuffer.this.notifyAll();
                    return n;
                }
            }

            @Override
            public int available() {
                synchronized (CircularByteBuffer.this) {
                    return count;
                }
            }

            @Override
            public void close() {
                synchronized (CircularByteBuffer.this) {
                    readerClosed = true;
                    CircularByteBuffer.this.notifyAll();
                }
            }
        };
    }

    private void waitQuietly() throws IOException {
        try {
            wait();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException(e);
        }
    }
}
