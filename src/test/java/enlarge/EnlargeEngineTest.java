/*
 * Tests EnlargeEngine's lifecycle: create with a name, scale, size and ImageProvider, then
 * addData, renderFrame and setVisible, and finally destroy. The first test checks that images are
 * requested from the provider while visible data is drawn. The second checks that after destroy
 * every call returns false or does nothing, including a second destroy.
 */
package enlarge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.didi.hawaii.mapsdkv2.core.LoadedImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EnlargeEngineTest {

    @Test
    public void framesDrawTheVisibleDataWithImagesFromTheProvider() {
        List<String> asked = new ArrayList<>();
        EnlargeEngine engine = new EnlargeEngine();
        // The provider records each request as size:name and returns a 1x1 bitmap; it serves no
        // bubble images.
        engine.create("map", 3f, 320.9f, 180.6f, new EnlargeEngine.ImageProvider() {
            @Override
            public LoadedImage getImage(int size, String name) {
                asked.add(size + ":" + name);
                return new LoadedImage(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888), 1f, 0.5f, 0.5f);
            }

            @Override
            public LoadedImage getBubbleImage(String text, int size, int position) {
                return null;
            }
        });

        // Empty data is refused, while three bytes are accepted.
        assertFalse(engine.addData("empty", new byte[0]));
        assertTrue(engine.addData("junction", new byte[]{1, 2, 3}));
        assertTrue(engine.renderFrame());
        // The requested size, 320, matches the width 320.9 with its fraction dropped.
        assertEquals("320:junction", asked.get(0));

        engine.setVisible("junction", false);
        // With its only data hidden, the frame draws nothing, but hasRendered keeps its true value
        // from the earlier frame.
        assertFalse(engine.renderFrame());
        assertTrue(engine.hasRendered);
    }

    @Test
    public void afterDestroyEveryCallIsANoOp() {
        EnlargeEngine engine = new EnlargeEngine();
        engine.create("map", 2f, 100, 100, new EnlargeEngine.ImageProvider() {
            @Override
            public LoadedImage getImage(int size, String name) {
                return null;
            }

            @Override
            public LoadedImage getBubbleImage(String text, int size, int position) {
                return null;
            }
        });
        engine.destroy();

        assertFalse(engine.isValid());
        assertFalse(engine.addData("junction", new byte[]{1}));
        assertFalse(engine.renderFrame());
        // Neither setNightStyle nor a second destroy may throw after the first destroy.
        engine.setNightStyle(true);
        engine.destroy();
    }
}
