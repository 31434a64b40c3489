package app.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job X2: the scan frame is a 290dp square centred on the screen, 80dp from the top, built once. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CameraConfigManagerTest {

    @Test
    public void framingRectIsCentredSquare() {
        CameraConfigManager manager = new CameraConfigManager(RuntimeEnvironment.getApplication());

        Rect frame = manager.buildFramingRect();

        // 720 px wide screen, 580 px side, 160 px top.
        assertEquals(new Rect(70, 160, 650, 740), frame);
        assertSame(frame, manager.buildFramingRect());
    }
}
