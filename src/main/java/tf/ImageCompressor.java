/*
 * Decodes raw image bytes, scales large images to a fixed 720 by 1080 size that follows their
 * orientation, rotates them, and writes them as JPEG at quality 75 into the given file. Streams
 * and the final bitmap are released in the finally block, and the same file is returned whether or
 * not writing succeeded.
 */
package tf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import gz.ImageTransform;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageCompressor {
    public static final int LONG_SIDE = 1080;
    public static final int SHORT_SIDE = 720;

    public static File compress(Context context, byte[] sensorRawData, int orientation, File file) {

        FileOutputStream fos = null;
        Bitmap outBitmap = null;
        ByteArrayOutputStream baos = null;
        try {
            // Opening the stream truncates the file before decoding, so a decode failure leaves it
            // empty.
            fos = new FileOutputStream(file);
            outBitmap = BitmapFactory.decodeByteArray(sensorRawData, 0, sensorRawData.length);
            int w = outBitmap.getWidth();
            int h = outBitmap.getHeight();
            // 超过 720*1080 像素的图片才缩放到固定尺寸
            if (w * h > SHORT_SIDE * LONG_SIDE) {
                int newW;
                int newH;

                // A square image takes the else branch and becomes 1080 wide by 720 high.
                if (w < h) {
                    newW = SHORT_SIDE;
                    newH = LONG_SIDE;
                } else {
                    newW = LONG_SIDE;
                    newH = SHORT_SIDE;
                }
                Bitmap resizeBitmap = Bitmap.createScaledBitmap(outBitmap, newW, newH, false);
                if (resizeBitmap != null) {
                    // 是实际缩放的图片内存才会释放，同样大小则只是句柄引用而被持有
                    if (resizeBitmap != outBitmap) {
                        outBitmap.recycle();
                        outBitmap = resizeBitmap;
                    }
                }
            }

            // Rotation runs on every image, scaled or not.
            outBitmap = ImageTransform.rotate(outBitmap, orientation);
            baos = new ByteArrayOutputStream();
            outBitmap.compress(Bitmap.CompressFormat.JPEG, 75, baos);
            byte[] outBytes = baos.toByteArray();

            fos.write(outBytes);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (baos != null) {
                try {
                    baos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (outBitmap != null && !outBitmap.isRecycled()) {
                try {
                    outBitmap.recycle();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The same File comes back even after a caught failure, so its contents, not the return
        // value, show whether writing worked.
        return file;

    }
}
