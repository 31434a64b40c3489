/*
 * Wraps a received DNS packet in a big-endian ByteBuffer so DnsQuery can jump to offsets and read
 * unsigned bytes and 16-bit fields.
 */
package j00;

import java.nio.ByteBuffer;

/**
 * 对socket中获取的byte数组的封装
 *
 */
public class DnsBuffer {

    public ByteBuffer buffer;

    public DnsBuffer(byte[] resp) {
        buffer = ByteBuffer.wrap(resp);
    }

    public int readByte() {
        int value = buffer.get() & 0xFF;
        return value;
    }

    public int position() {
        return this.buffer.position();
    }

    /**
     * Resetting the limit to capacity lets later reads reach the end of the array.
     */
    public void seek(int position) {
        this.buffer.position(position);
        this.buffer.limit(this.buffer.capacity());
    }

    public int readShort() {
        int value = this.buffer.getShort() & 0xFFFF;
        return value;
    }
}
