// Stand-in for the animated-image library's APNG parser (not served): reads the PNG chunk list.
package com.huaxiaozhu.bucket.apng.decode;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.CRC32;

import animation.AnimatedImage;
import reader.DataSource;

/**
 * APNG: a PNG whose acTL chunk (frame and play count) comes before the first IDAT. Each frame is an
 * fcTL (size, offset, delay, dispose/blend) followed by its image data: IDAT for a first frame
 * that is also the default image, fdAT (sequence number + data) for the others.
 */
public final class APNGParser {
    private static final byte[] SIGNATURE = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'};

    private APNGParser() {
    }

    /** True for a PNG with an acTL chunk before its image data; the source is rewound after. */
    public static boolean isAPNG(DataSource source) {
        try {
            if (!Arrays.equals(source.readBytes(8), SIGNATURE)) {
                return false;
            }
            while (true) {
                int length = readInt(source.readBytes(4), 0);
                String type = new String(source.readBytes(4), StandardCharsets.US_ASCII);
                if (type.equals("acTL")) {
                    return true;
                }
                if (type.equals("IDAT") || type.equals("IEND")) {
                    return false;
                }
                source.skip(length + 4L);
            }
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

    /** Splits the file into frames, each rebuilt as a plain PNG (the header chunks + its data). */
    public static AnimatedImage parse(DataSource source) throws IOException {
        if (!Arrays.equals(source.readBytes(8), SIGNATURE)) {
            throw new IOException("not a PNG");
        }
        byte[] ihdr = null;
        List<byte[]> headerChunks = new ArrayList<>();
        AnimatedImage image = null;
        byte[] control = null;
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        while (true) {
            int length = readInt(source.readBytes(4), 0);
            String type = new String(source.readBytes(4), StandardCharsets.US_ASCII);
            byte[] body = source.readBytes(length);
            source.skip(4);
            switch (type) {
                case "IHDR":
                    ihdr = body;
                    image = new AnimatedImage(readInt(body, 0), readInt(body, 4));
                    break;
                case "acTL":
                    image.loopCount = readInt(body, 4);
                    break;
                case "fcTL":
                    addFrame(image, ihdr, headerChunks, control, data);
                    control = body;
                    data.reset();
                    break;
                case "IDAT":
                    data.write(body);
                    break;
                case "fdAT":
                    data.write(body, 4, body.length - 4);
                    break;
                case "IEND":
                    addFrame(image, ihdr, headerChunks, control, data);
                    if (image == null) {
                        throw new IOException("no IHDR");
                    }
                    return image;
                default:
                    if (image != null && image.frames.isEmpty() && control == null) {
                        headerChunks.add(chunk(type, body));
                    }
                    break;
            }
        }
    }

    private static void addFrame(AnimatedImage image, byte[] ihdr, List<byte[]> headerChunks,
                                 byte[] control, ByteArrayOutputStream data) throws IOException {
        if (control == null || data.size() == 0) {
            return;
        }
        int width = readInt(control, 4);
        int height = readInt(control, 8);
        int delayNum = readShort(control, 20);
        int delayDen = readShort(control, 22);
        int delayMs = delayNum * 1000 / (delayDen == 0 ? 100 : delayDen);
        int disposeOp = control[24];
        AnimatedImage.Dispose dispose = disposeOp == 1 ? AnimatedImage.Dispose.BACKGROUND
                : disposeOp == 2 && !image.frames.isEmpty() ? AnimatedImage.Dispose.PREVIOUS
                : disposeOp == 2 ? AnimatedImage.Dispose.BACKGROUND : AnimatedImage.Dispose.NONE;

        byte[] header = ihdr.clone();
        ByteBuffer.wrap(header).putInt(0, width).putInt(4, height);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(SIGNATURE);
        png.write(chunk("IHDR", header));
        for (byte[] c : headerChunks) {
            png.write(c);
        }
        png.write(chunk("IDAT", data.toByteArray()));
        png.write(chunk("IEND", new byte[0]));
        image.frames.add(new AnimatedImage.Frame(png.toByteArray(), readInt(control, 12),
                readInt(control, 16), width, height, delayMs, control[25] == 1, dispose));
    }

    private static byte[] chunk(String type, byte[] body) {
        ByteBuffer out = ByteBuffer.allocate(body.length + 12);
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        out.putInt(body.length).put(typeBytes).put(body);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(body);
        out.putInt((int) crc.getValue());
        return out.array();
    }

    private static int readInt(byte[] b, int off) {
        return ByteBuffer.wrap(b, off, 4).getInt();
    }

    private static int readShort(byte[] b, int off) {
        return ByteBuffer.wrap(b, off, 2).getShort() & 0xffff;
    }
}
