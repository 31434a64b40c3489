/*
 * Plain mutable holder pairing a string key with an Android Bitmap.
 */
package image;

import android.graphics.Bitmap;

public class BitmapEntry {
    public String key;
    public Bitmap bitmap;
}
