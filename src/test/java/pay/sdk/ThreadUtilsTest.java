/*
 * Checks that ThreadUtils.postDelayedReplacing, given the same Runnable twice before it runs,
 * leaves only one run on the main looper.
 */
package pay.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

/** Posting work to the main thread. */
@RunWith(RobolectricTestRunner.class)
public class ThreadUtilsTest {

    @Test
    public void postDelayedReplacingTheSameRunnableTwiceRunsItOnce() {
        AtomicInteger runs = new AtomicInteger();
        Runnable task = runs::incrementAndGet;
        ThreadUtils threadUtils = new ThreadUtils();

        threadUtils.postDelayedReplacing(task, 100);
        threadUtils.postDelayedReplacing(task, 100);
        // runToEndOfTasks advances the paused looper's clock past the 100 ms delay and runs
        // everything queued.
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();

        assertEquals(1, runs.get());
    }
}
