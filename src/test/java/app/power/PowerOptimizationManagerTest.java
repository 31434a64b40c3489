/*
 * Checks that ending the online state while the app is in the background stops push after a delay
 * on the main looper. setUp forces the shared AppStateMonitor into the background state before
 * starting PowerOptimizationManager, then registers a listener on the online-state service. The
 * test turns online with startOff, starts push, then ends with endOff, waiting for each reply
 * through BackendStandIn. It then advances the main looper and expects the service offline and
 * push stopped.
 */
package app.power;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Bundle;
import android.os.Looper;

import com.didi.sdk.business.api.AppStateMonitor;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider.EndOffParams;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider.OnlineStateListenerAdapter;
import com.didi.sdk.foundation.net.NetInitializer;
import com.peltelin.driver.standin.BackendStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;

import app.push.PushManager;

/** H2: going offline while the app is in the background puts it into power save (push stops). */
@RunWith(RobolectricTestRunner.class)
public class PowerOptimizationManagerTest {

    /**
     * The field is public because JUnit only applies rules held in public fields.
     */
    @Rule
    public BackendStandIn.Responses responses = new BackendStandIn.Responses();

    /**
     * Both callbacks set this whatever their success flag. await() clears it before each wait, so
     * only a reply to the latest call ends that wait.
     */
    private boolean answered;
    private final OnlineStateListenerAdapter listener = new OnlineStateListenerAdapter() {
        @Override
        public void onStartOff(boolean success, Bundle extras) {
            answered = true;
        }

        @Override
        public void onEndOff(boolean success, Bundle extras) {
            answered = true;
        }
    };

    @Before
    public void setUp() throws Exception {
        // Earlier tests in this JVM leave activities started: this one starts with the app in the background.
        for (String name : new String[]{"startedActivities", "state"}) {
            Field field = AppStateMonitor.class.getDeclaredField(name);
            field.setAccessible(true);
            // Sets state to STATE_BACKGROUND and startedActivities to 0 through setInt on the
            // singleton. This runs before start() below.
            field.setInt(AppStateMonitor.getInstance(), name.equals("state") ? AppStateMonitor.STATE_BACKGROUND : 0);
        }
        NetInitializer.init(RuntimeEnvironment.getApplication(), null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        PowerOptimizationManager.getInstance().start();
        // Runs the main-looper work posted by start() and moves the looper clock 150 ms, before
        // the listener is registered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        OnlineStateBusinessService.getInstance().addListener(listener);
    }

    @After
    public void tearDown() {
        OnlineStateBusinessService.getInstance().removeListener(listener);
        // PushManager is a singleton, so push is stopped here to keep a running state out of later
        // tests in the same JVM.
        PushManager.getInstance().stopPush();
    }

    @Test
    public void endOffInBackgroundStopsPush() throws Exception {
        OnlineStateBusinessService.getInstance().startOff();
        await();
        PushManager.getInstance().startPush();

        OnlineStateBusinessService.getInstance().endOff(EndOffParams.create());
        await();
        // Push still runs right after endOff, because the main looper has not yet been advanced
        // past any delayed work.
        assertTrue(PushManager.getInstance().isRunning());
        // one second before entering power save, one more before the scene is saved
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2 * PowerScene.DELAY_MS));

        assertFalse(OnlineStateBusinessService.getInstance().isOnline());
        assertFalse(PushManager.getInstance().isRunning());
    }

    /**
     * Clears the flag first, then lets BackendStandIn.await check the supplier until a listener
     * callback has set it.
     */
    private void await() throws InterruptedException {
        answered = false;
        BackendStandIn.await(() -> answered);
    }
}
