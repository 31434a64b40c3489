/*
 * Shares one 32000-byte CircularByteBuffer, through a lazily created singleton, between a writer
 * and a reader of raw audio bytes. reset() must run before writeBytes, readAll or readInto,
 * because it creates the stored output and input streams those methods use, and it also empties
 * the buffer.
 */
package audiorecord;

import audioutil.CircularByteBuffer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AudioPipe {

    public final CircularByteBuffer buffer;
    public OutputStream outputStream;
    public InputStream inputStream;

    public static AudioPipe getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public AudioPipe(){
        buffer = new CircularByteBuffer(32000);
    }

    public static final class InstanceHolder {
        public static AudioPipe INSTANCE = new AudioPipe();
    }

    public void clearBuffer() {
        buffer.clear();
    }

    public OutputStream createOutputStream() {
        return buffer.getOutputStream();
    }

    public InputStream createInputStream() {
        return buffer.getInputStream();
    }

    public void reset() {
        buffer.clear();
        outputStream = createOutputStream();
        inputStream = createInputStream();
    }

    public void writeBytes(byte[] data, int offset, int size) throws IOException {
        outputStream.write(data, offset, size);
    }

    /**
     * Asks for data.length bytes from offset 0; the returned count is whatever the buffer's input
     * stream reads, which can be fewer.
     */
    public int readAll(byte[] data) throws IOException {
        return readInto(data, 0, data.length);
    }

    public int readInto(byte[] data, int offset, int size) throws IOException {
        return inputStream.read(data, offset, size);
    }

    public void close() throws IOException {
        outputStream.close();
        inputStream.close();
    }

}
