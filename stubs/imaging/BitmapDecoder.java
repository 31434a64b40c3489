// Stand-in for the map SDK's imaging helpers (not served): decodes image bytes.
package imaging;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class BitmapDecoder {
    private BitmapDecoder() {
    }

    /** The bitmap of the bytes; null when they are no image. */
    public static Bitmap decode(byte[] data) {
        return data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
    }
}
