// Stand-in for the share SDK's image compressor (not served): makes a JPEG thumbnail small enough for WeChat.
package wx;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

/** WeChat takes thumbnails of at most 32 KB. */
public final class ImageCompressor {
    private static final int MAX_BYTES = 32 * 1024;

    private ImageCompressor() {
    }

    /** The image as a JPEG of at most 32 KB, halving its size until it fits; null if it is no image. */
    public static byte[] compress(byte[] image, boolean recycle) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(image, 0, image.length);
        if (bitmap == null) {
            return null;
        }
        byte[] out;
        while (true) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, stream);
            out = stream.toByteArray();
            if (out.length <= MAX_BYTES || bitmap.getWidth() < 2 || bitmap.getHeight() < 2) {
                break;
            }
            Bitmap smaller = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2, true);
            bitmap.recycle();
            bitmap = smaller;
        }
        if (recycle) {
            bitmap.recycle();
        }
        return out;
    }
}
