// Stand-in for the identity SDK's image util (not served): rotates a bitmap.
package gz;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public final class ImageTransform {
    private ImageTransform() {
    }

    /** The bitmap turned by the given degrees; 0 gives the bitmap itself. */
    public static Bitmap rotate(Bitmap bitmap, int degrees) {
        if (bitmap == null || degrees % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
