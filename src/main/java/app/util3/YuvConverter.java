/*
 * Helpers for NV21 camera frames. rotateNv21 turns a frame a quarter turn one way or the other,
 * and convertNv21 and convertNv12 each pick a direction. rotate compresses a frame to JPEG, and
 * crop cuts a clipped box out of a bitmap. A rotated frame has its width and height swapped, so it
 * must be encoded with the swapped sizes.
 */
package app.util3;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;

import java.io.ByteArrayOutputStream;

/**
 * Camera frame helpers: turns NV21 preview frames upright, encodes them as JPEG and crops
 * detection boxes out of bitmaps.
 */
public class YuvConverter {

    /** Turns a front-camera (mirrored) NV21 frame upright: rotated 270 degrees; width and height swap. */
    public static byte[] convertNv21(byte[] data, int width, int height) {
        return rotateNv21(data, width, height, false);
    }

    /** Turns a back-camera NV21 frame upright: rotated 90 degrees; width and height swap. */
    public static byte[] convertNv12(byte[] data, int width, int height) {
        return rotateNv21(data, width, height, true);
    }

    /** Encodes a width x height NV21 frame as JPEG. */
    public static byte[] rotate(byte[] data, int width, int height) {
        // Null strides let YuvImage use the default NV21 row strides for this width.
        YuvImage image = new YuvImage(data, ImageFormat.NV21, width, height, null);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Compresses the whole frame at quality 90; data must hold a complete width x height NV21
        // frame.
        image.compressToJpeg(new Rect(0, 0, width, height), 90, out);
        return out.toByteArray();
    }

    /** The part of the bitmap inside the box, clipped to the bitmap; the bitmap itself if nothing is left. */
    public static Bitmap crop(Bitmap src, int x1, int y1, int x2, int y2) {
        // Example: a 100 x 80 bitmap and the box (-10, 20, 120, 60) clip to left 0, top 20, right
        // 100, bottom 60, giving a 100 x 40 bitmap.
        int left = Math.max(0, x1);
        int top = Math.max(0, y1);
        int right = Math.min(src.getWidth(), x2);
        int bottom = Math.min(src.getHeight(), y2);
        // A box wholly outside the bitmap, or one with x2 <= x1 or y2 <= y1, leaves no area, and
        // the source comes back unchanged rather than as an empty bitmap.
        if (right <= left || bottom <= top) {
            return src;
        }
        return Bitmap.createBitmap(src, left, top, right - left, bottom - top);
    }

    public static Bitmap cropBitmap(Bitmap src, int x1, int y1, int x2, int y2) {
        return crop(src, x1, y1, x2, y2);
    }

    /**
     * out has the length of data; the loops write width*height luma bytes, then width*height/2
     * chroma bytes, for example 8 + 4 = 12 bytes for a 4 x 2 frame.
     */
    static byte[] rotateNv21(byte[] data, int width, int height, boolean clockwise) {
        byte[] out = new byte[data.length];
        int i = 0;
        // Luma plane: the output has height columns and width rows.
        for (int x = 0; x < width; x++) {
            int sx = clockwise ? x : width - 1 - x;
            for (int y = height - 1; y >= 0; y--) {
                int sy = clockwise ? y : height - 1 - y;
                out[i++] = data[sy * width + sx];
            }
        }
        // Interleaved VU plane at half resolution, pairs kept together.
        int frame = width * height;
        // Each V,U pair covers a 2 x 2 pixel block, so columns step by 2 over height/2 rows. Both
        // bytes of a pair are copied in order, keeping V before U, and width - 2 - x finds a
        // pair's first byte when counting from the right.
        for (int x = 0; x < width; x += 2) {
            int sx = clockwise ? x : width - 2 - x;
            for (int y = height / 2 - 1; y >= 0; y--) {
                int sy = clockwise ? y : height / 2 - 1 - y;
                out[i++] = data[frame + sy * width + sx];
                out[i++] = data[frame + sy * width + sx + 1];
            }
        }
        return out;
    }
}
