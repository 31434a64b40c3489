/*
 * Drives PowerScene directly against the shared PushManager, using Robolectric's main-looper clock
 * to pass its DELAY_MS. saveScene only schedules the stop, so push stays up until the looper
 * advances. With NaviGuard reporting navigation, push must survive the same delay. scheduleRecover
 * after a save must bring push back within one more delay.
 */
package app.power;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.didi.sdk.foundation.map.navi.NaviGuard;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.push.PushManager;

/** H2: after going offline, power save stops push one second later, but never during navigation. */
@RunWith(RobolectricTestRunner.class)
public class PowerSceneTest {

    @Before
    public void setUp() {
        // Each test starts from running push. tearDown stops it and clears the navigation flag,
        // since both singletons outlive the test.
        PushManager.getInstance().startPush();
    }

    @After
    public void tearDown() {
        NaviGuard.getInstance().setNavigating(false);
        PushManager.getInstance().stopPush();
    }

    @Test
    public void saveSceneStopsPushAfterDelay() {
        new PowerScene().saveScene();
        // saveScene has returned but the looper has not moved, so push must still be running at
        // this point.
        assertTrue(PushManager.getInstance().isRunning());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(PowerScene.DELAY_MS));

        assertFalse(PushManager.getInstance().isRunning());
    }

    @Test
    public void saveSceneKeepsPushDuringNavigation() {
        // The flag is set before saveScene, so it is already in place when the delayed step runs.
        NaviGuard.getInstance().setNavigating(true);
        new PowerScene().saveScene();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(PowerScene.DELAY_MS));

        assertTrue(PushManager.getInstance().isRunning());
    }

    @Test
    public void recoverAfterSaveRestartsPush() {
        PowerScene scene = new PowerScene();
        scene.saveScene();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(PowerScene.DELAY_MS));

        // Push is stopped at this point; one more DELAY_MS of looper time must restart it.
        scene.scheduleRecover();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(PowerScene.DELAY_MS));

        assertTrue(PushManager.getInstance().isRunning());
    }
}
