/*
 * Shared machinery for a block-based Base-N encoder and decoder built on Apache Commons Codec
 * interfaces. Subclasses supply encodeBlock, decodeBlock and the alphabet test, while this class
 * owns the output buffer and its read and write positions. encode and decode each reset state,
 * feed the whole input once, then call the block method again with inAvail -1, and copy out what
 * was written through readResults. String forms convert through UTF-8.
 */
package w60;

import org.apache.commons.codec.BinaryDecoder;
import org.apache.commons.codec.BinaryEncoder;
import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.EncoderException;
import org.apache.commons.codec.binary.StringUtils;

/**
 * Base-N编码解码抽象基类
 */
public abstract class BaseNCoder implements BinaryEncoder, BinaryDecoder {
    public static final int MASK_8_BITS = 255;

    public static final int ALPHABET_SIZE = 64;
    public static final int DEFAULT_BUFFER_SIZE = 8192;

    public static final int MIME_CHUNK_SIZE = 76;
    public static final int UNIT_SIZE = 2;
    /**
     * 61 is the ASCII code of '=', and the constructor also fixes pad to this value.
     */
    public static final byte PAD_DEFAULT = 61;

    public final byte pad;
    public final int unencodedBlockSize;
    public final int encodedBlockSize;
    public int modulus;   // 模数
    public int currentLinePos;
    public final int lineLength;
    public final int lineSeparatorLength;
    /**
     * Output bytes sit in buffer between readPos, the next byte to hand out, and writePos, the
     * next free slot; null means nothing is pending.
     */
    public byte[] buffer;
    public int readPos;
    public int writePos;
    public boolean eof;

    public BaseNCoder(int unencodedBlockSize, int encodedBlockSize, int lineLength, int lineSeparatorLength) {
        pad = 61;
        this.unencodedBlockSize = unencodedBlockSize;
        this.encodedBlockSize = encodedBlockSize;
        // Line length is rounded down to whole encoded blocks, and it is 0 (no wrapping) unless
        // both lengths are positive: with encodedBlockSize 4, 76 stays 76 while 10 becomes 8.
        int effectiveLineLength = lineLength > 0 && lineSeparatorLength > 0 ? lineLength / encodedBlockSize * encodedBlockSize : 0;
        this.lineLength = effectiveLineLength;
        this.lineSeparatorLength = lineSeparatorLength;
    }

    /**
     * 返回可用字节数
     */
    public int available() {
        return buffer != null ? writePos - readPos : 0;
    }

    public abstract boolean isAlphabetByte(byte b);

    /**
     * 检查是否有缓冲数据
     */
    public boolean hasData() {
        return buffer != null;
    }

    /**
     * 确保缓冲区有足够空间
     */
    public void ensureBufferSize(int size) {
        // Calls resizeBuffer when there is no buffer or fewer than size bytes remain past
        // writePos; one call either allocates the default 8192 bytes or doubles the current
        // length.
        if (buffer == null || buffer.length < writePos + size) {
            resizeBuffer();
        }
    }

    /**
     * 重置所有状态
     */
    public final void reset() {
        buffer = null;
        readPos = 0;
        writePos = 0;
        currentLinePos = 0;
        modulus = 0;
        eof = false;
    }

    /**
     * Copies up to bAvail pending bytes into b at bPos and advances readPos; once everything
     * written has been consumed the buffer is dropped, so the next read finds no data.
     */
    public int readResults(byte[] b, int bPos, int bAvail) {
        if (buffer != null) {
            int len = Math.min(available(), bAvail);
            System.arraycopy(buffer, readPos, b, bPos, len);
            readPos += len;
            if (readPos >= writePos) {
                buffer = null;  // 已完全读取
            }

            return len;
        } else {
            // With nothing buffered the result is -1 after end of input and 0 otherwise, which
            // tells finished apart from not yet produced.
            return eof ? -1 : 0;
        }
    }

    /**
     * 返回默认缓冲区大小
     */
    public int getDefaultBufferSize() {
        return 8192;
    }

    public final void resizeBuffer() {
        if (this.buffer == null) {
            this.buffer = new byte[this.getDefaultBufferSize()];
            this.readPos = 0;
            this.writePos = 0;
        } else {
            byte[] b = new byte[this.buffer.length * 2];
            System.arraycopy(this.buffer, 0, b, 0, this.buffer.length);
            this.buffer = b;
        }

    }

    /**
     * 批量编码
     */
    public abstract void encodeBlock(byte[] in, int inPos, int inAvail);

    /**
     * 批量解码
     */
    public abstract void decodeBlock(byte[] in, int inPos, int inAvail);

    public boolean isInAlphabet(byte[] arrayOctet, boolean allowWSPad) {
        for (int i = 0; i < arrayOctet.length; i++) {
            // A byte passes if it is in the alphabet, or, when allowWSPad is set, if it is '=' or
            // whitespace; an empty array passes.
            if (!this.isAlphabetByte(arrayOctet[i]) && (!allowWSPad || arrayOctet[i] != 61) && (!allowWSPad || !isWhiteSpace(arrayOctet[i]))) {
                return false;
            }
        }

        return true;
    }

    /**
     * 编码为字符串
     */
    public String encodeAsString(byte[] pArray) {
        return StringUtils.newStringUtf8(this.encode(pArray));
    }

    /**
     * 判断是否为空白字符
     */
    public static boolean isWhiteSpace(byte byteToCheck) {
        switch (byteToCheck) {
            case 9:   // TAB
            case 10:  // LF
            case 13:  // CR
            case 32:  // SPACE
                return true;
            default:
                return false;
        }
    }

    /**
     * 编码字节数组
     */
    @Override
    public Object encode(Object pObject) throws EncoderException {
        // Only byte[] is accepted; anything else, null included, raises EncoderException.
        if (!(pObject instanceof byte[])) {
            throw new EncoderException("Parameter supplied to Base-N encode is not a byte[]");
        } else {
            return this.encode((byte[])pObject);
        }
    }

    /**
     * 解码对象
     */
    @Override
    public Object decode(Object pObject) throws DecoderException {
        // A byte[] is decoded directly and a String is first turned into UTF-8 bytes; any other
        // type, null included, raises DecoderException.
        if (pObject instanceof byte[]) {
            return this.decode((byte[])pObject);
        } else if (pObject instanceof String) {
            return this.decodeFromString((String)pObject);
        } else {
            throw new DecoderException("Parameter supplied to Base-N decode is not a byte[] or a String");
        }
    }

    /**
     * 主解码方法
     */
    @Override
    public byte[] decode(byte[] pArray) {
        this.reset();
        if (pArray != null && pArray.length != 0) {
            this.decodeBlock(pArray, 0, pArray.length);
            this.decodeBlock(pArray, 0, -1);   // 处理剩余数据
            // The result is sized by writePos because reset left readPos at 0, so it holds every
            // decoded byte.
            byte[] result = new byte[this.writePos];
            this.readResults(result, 0, result.length);
            return result;
        } else {
            // Null and empty input are returned as they are, not copied.
            return pArray;
        }
    }

    /**
     * 获取编码后大小
     */
    public long getEncodedLength(byte[] pArray) {
        // Example with 3-byte input blocks and 4-byte output blocks: 10 bytes give (10+2)/3 = 4
        // blocks, or 16 bytes; with lineLength 76 and a 2-byte separator, (76+16-1)/76 = 1
        // separator is added, for 18 in total.
        long len = (long) ((pArray.length + this.unencodedBlockSize - 1) / this.unencodedBlockSize) * this.encodedBlockSize;
        if (this.lineLength > 0) {
            len += (((long)this.lineLength + len - 1L) / (long)this.lineLength) * (long)this.lineSeparatorLength;
        }

        return len;
    }

    /**
     * 按UTF-8编码为字符串
     */
    public String encodeToString(byte[] pArray) {
        return StringUtils.newStringUtf8(this.encode(pArray));
    }

    /**
     * 从字符串解码
     */
    public byte[] decodeFromString(String pArray) {
        return this.decode(StringUtils.getBytesUtf8(pArray));
    }

    /**
     * 主编码方法
     */
    @Override
    public byte[] encode(byte[] pArray) {
        this.reset();
        if (pArray != null && pArray.length != 0) {
            this.encodeBlock(pArray, 0, pArray.length);
            this.encodeBlock(pArray, 0, -1);   // 处理剩余数据
            byte[] buf = new byte[this.writePos - this.readPos];
            this.readResults(buf, 0, buf.length);
            return buf;
        } else {
            return pArray;
        }
    }

    public boolean containsAlphabetOrPad(byte[] arrayOctet) {
        // Null yields false; otherwise the result is true as soon as one byte is '=' or in the
        // alphabet.
        if (arrayOctet == null) {
            return false;
        } else {
            for (byte element : arrayOctet) {
                if (61 == element || this.isAlphabetByte(element)) {
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * 字符串版本的字母表检查
     */
    public boolean isInAlphabetString(String pArray) {
        // Converts through UTF-8 and accepts '=' and whitespace as well as alphabet bytes.
        return this.isInAlphabet(StringUtils.getBytesUtf8(pArray), true);
    }
}
