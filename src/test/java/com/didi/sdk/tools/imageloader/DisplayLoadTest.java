/*
 * Writes a small red PNG to the cache directory, asks NetImageView.loadImage to show it in a plain
 * ImageView, and waits for a drawable to appear. Loading is asynchronous, so the test polls,
 * idling the main looper between short sleeps, rather than asserting at once.
 */
package com.didi.sdk.tools.imageloader;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.didi.sdk.tools.widgets.NetImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** Job C5: an image file is loaded into an ImageView through Display and Glide. */
@RunWith(RobolectricTestRunner.class)
public class DisplayLoadTest {

    @Test
    public void localFileLoadsIntoImageView() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File file = new File(context.getCacheDir(), "dot.png");
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageView view = new ImageView(context);
        // Gives the view a fixed 8 by 8 size to match the bitmap, even though it is never laid
        // out.
        view.setLayoutParams(new ViewGroup.LayoutParams(8, 8));

        NetImageView.loadImage(view, file.getAbsolutePath());

        // Up to 200 turns of 10 ms each, about two seconds, ending as soon as the drawable is set.
        for (int i = 0; i < 200 && view.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull(view.getDrawable());
    }
}
