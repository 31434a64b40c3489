// Stand-in for the animated-image library's WebP parser (not served): reads the RIFF chunk list.
package com.huaxiaozhu.bucket.webp.decode;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import animation.AnimatedImage;
import reader.DataSource;

/**
 * Animated WebP: "RIFF" size "WEBP", then a VP8X chunk with the animation flag, ANIM (background,
 * loop count) and one ANMF chunk per frame (offset, size, duration, blend/dispose flags, then the
 * frame's own ALPH/VP8/VP8L chunks). All numbers are little-endian; odd chunks are padded.
 */
public final class WebPParser {
    private static final int FLAG_ANIMATION = 0x02;
    private static final int FLAG_ALPHA = 0x10;

    private WebPParser() {
    }

    /** True for a WebP whose VP8X header says it is animated; the source is rewound after. */
    public static boolean isWebP(DataSource source) {
        try {
            byte[] header = source.readBytes(21);
            return ascii(header, 0).equals("RIFF") && ascii(header, 8).equals("WEBP")
                    && ascii(header, 12).equals("VP8X") && (header[20] & FLAG_ANIMATION) != 0;
        } catch (IOException | RuntimeException e) {
            return false;
        } finally {
            try {
                source.rewind();
            } catch (IOException ignored) {
                // a source that cannot go back stays where it is
            }
        }
    }

    /** Splits the file into frames, each rebuilt as a still WebP file. */
    public static AnimatedImage parse(DataSource source) throws IOException {
        byte[] riff = source.readBytes(12);
        if (!ascii(riff, 0).equals("RIFF") || !ascii(riff, 8).equals("WEBP")) {
            throw new IOException("not a WebP");
        }
        long left = (le(riff, 4, 4) & 0xffffffffL) - 4;
        AnimatedImage image = null;
        while (left >= 8) {
            byte[] head = source.readBytes(8);
            String type = ascii(head, 0);
            int size = le(head, 4, 4);
            byte[] body = source.readBytes(size);
            if ((size & 1) == 1) {
                source.skip(1);
            }
            left -= 8 + size + (size & 1);
            switch (type) {
                case "VP8X":
                    image = new AnimatedImage(le(body, 4, 3) + 1, le(body, 7, 3) + 1);
                    break;
                case "ANIM":
                    image.loopCount = le(body, 4, 2);
                    break;
                case "ANMF":
                    image.frames.add(frame(body));
                    break;
                default:
                    break;
            }
        }
        if (image == null) {
            throw new IOException("no VP8X");
        }
        return image;
    }

    private static AnimatedImage.Frame frame(byte[] body) {
        int width = le(body, 6, 3) + 1;
        int height = le(body, 9, 3) + 1;
        int flags = body[15];
        boolean hasAlpha = ascii(body, 16).equals("ALPH");
        ByteArrayOutputStream chunks = new ByteArrayOutputStream();
        if (hasAlpha) {
            // ALPH is only read after a VP8X header that has the alpha flag
            write(chunks, "VP8X".getBytes(StandardCharsets.US_ASCII));
            write(chunks, leBytes(10, 4));
            write(chunks, leBytes(FLAG_ALPHA, 4));
            write(chunks, leBytes(width - 1, 3));
            write(chunks, leBytes(height - 1, 3));
        }
        chunks.write(body, 16, body.length - 16);
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        write(file, "RIFF".getBytes(StandardCharsets.US_ASCII));
        write(file, leBytes(4 + chunks.size(), 4));
        write(file, "WEBP".getBytes(StandardCharsets.US_ASCII));
        write(file, chunks.toByteArray());
        byte[] encoded = file.toByteArray();
        return new AnimatedImage.Frame(encoded, le(body, 0, 3) * 2, le(body, 3, 3) * 2, width, height,
                le(body, 12, 3), (flags & 0x02) == 0,
                (flags & 0x01) != 0 ? AnimatedImage.Dispose.BACKGROUND : AnimatedImage.Dispose.NONE);
    }

    private static String ascii(byte[] b, int off) {
        return new String(b, off, 4, StandardCharsets.US_ASCII);
    }

    private static int le(byte[] b, int off, int n) {
        int v = 0;
        for (int i = n - 1; i >= 0; i--) {
            v = (v << 8) | (b[off + i] & 0xff);
        }
        return v;
    }

    private static byte[] leBytes(int v, int n) {
        return Arrays.copyOf(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(v).array(), n);
    }

    private static void write(ByteArrayOutputStream out, byte[] b) {
        out.write(b, 0, b.length);
    }
}
