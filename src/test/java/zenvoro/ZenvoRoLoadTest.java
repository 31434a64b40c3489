/*
 * Writes an 8x8 blue PNG into the app cache dir and asks ZenvoRo to load that absolute path into
 * an 8x8 ImageView. It then pumps the main looper until a drawable appears. The test passes as
 * soon as any drawable is set; its pixels are not checked.
 */
package zenvoro;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** Job C5: ZenvoRo finds its registered provider and loads a local file into an ImageView. */
@RunWith(RobolectricTestRunner.class)
public class ZenvoRoLoadTest {

    @Test
    public void localFileLoadsThroughRegisteredProvider() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File file = new File(context.getCacheDir(), "zenvoro.png");
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageView view = new ImageView(context);
        // Explicit 8x8 layout params give the view known dimensions even though it is never
        // attached or laid out.
        view.setLayoutParams(new ViewGroup.LayoutParams(8, 8));

        ZenvoRo.withContext(context).load(file.getAbsolutePath()).into(view);

        // The load may finish on another thread and post its result to the main looper. The loop
        // therefore idles the looper and sleeps 10 ms up to 200 times, about two seconds of sleep,
        // before the assertion gives up.
        for (int i = 0; i < 200 && view.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull(view.getDrawable());
    }
}
