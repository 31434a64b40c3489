/*
 * Exercises PaymentPoller against a Fragment page attached to a Robolectric activity. The page
 * turns each poller callback into a string, so a test can check the order and count of what was
 * reported. The unpaid case advances the main looper one polling interval at a time and expects
 * exactly MAX_POLLING_TIMES polls before polling stops. The paid and detached cases use no looper
 * time at all. The paid flag lives on the HebeTask singleton, so tearDown resets it to keep it
 * from leaking into the next test.
 */
package presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.xiaojukeji.finance.hebe.HebeConstants;
import com.xiaojukeji.finance.hebe.HebeTask;
import com.xiaojukeji.finance.hebe.net.response.HebeUnifyResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import view.PaymentPage;

@RunWith(RobolectricTestRunner.class)
public class PaymentPollerTest {

    /** A cashier page that records what the poller reports. */
    public static class Page extends Fragment implements PaymentPage {
        /**
         * Each entry is the callback name with the type appended, so reports of different types
         * stay apart when counted.
         */
        final List<String> events = new ArrayList<>();

        @Override
        public void handleResponse(HebeUnifyResponse response, int type) {
            events.add("response" + type);
        }

        @Override
        public void onSuccess(HebeUnifyResponse response, int type) {
            events.add("success" + type);
        }

        @Override
        public void onError(int type) {
            events.add("error" + type);
        }

        @Override
        public void onPollingStart(int type) {
            events.add("start" + type);
        }

        @Override
        public void showPollingStarted() {
            events.add("started");
        }

        @Override
        public void showPollingStopped() {
            events.add("stopped");
        }
    }

    private Page page;

    @Before
    public void setUp() {
        // The page must be attached with commitNow before a poller is built, because commitNow
        // finishes the transaction at once; detachedPageGetsNothing undoes exactly this.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        page = new Page();
        activity.getSupportFragmentManager().beginTransaction().add(page, "pay").commitNow();
    }

    @After
    public void tearDown() {
        // HebeTask is a process-wide singleton that outlives each test, so a paid flag left true
        // would turn the next unpaid test into a paid one.
        HebeTask.getInstance().setPaid(false);
    }

    @Test
    public void unpaidOrderIsPolledUntilTheLimitThenStops() {
        PaymentPoller poller = new PaymentPoller(page);

        poller.pollPayResult();
        // This runs two more intervals than the limit, so a poll past the limit would have time to
        // fire and would raise the count checked below.
        for (int i = 0; i < HebeConstants.MAX_POLLING_TIMES + 2; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(HebeConstants.POLLING_INTERVAL));
        }

        assertEquals("started", page.events.get(0));
        // This must equal the limit exactly: one fewer means polling stopped early, one more means
        // it ran past the limit.
        assertEquals(HebeConstants.MAX_POLLING_TIMES, count("start" + PaymentPoller.TYPE_RESULT));
        assertEquals("stopped", page.events.get(page.events.size() - 1));
        assertTrue(!poller.pollingEnabled);
    }

    @Test
    public void paidOrderEndsThePollingWithSuccess() {
        HebeTask.getInstance().setPaid(true);
        PaymentPoller poller = new PaymentPoller(page);

        // No looper time passes here, so the success below must be reported without waiting for a
        // polling interval, and pollingTimes stays 0.
        poller.pollPayResult();

        assertEquals("success" + PaymentPoller.TYPE_RESULT, page.events.get(page.events.size() - 1));
        assertEquals(0, poller.pollingTimes);
    }

    @Test
    public void detachedPageGetsNothing() {
        // The page is removed before the poller exists, and nothing at all may be recorded
        // afterwards, not even "started".
        page.getParentFragmentManager().beginTransaction().remove(page).commitNow();
        PaymentPoller poller = new PaymentPoller(page);

        poller.pollPayResult();

        assertTrue(page.events.isEmpty());
    }

    /**
     * Counts exact matches only: for events [started, start1, start1, stopped], count("start1")
     * returns 2.
     */
    private int count(String event) {
        int n = 0;
        for (String e : page.events) {
            if (e.equals(event)) {
                n++;
            }
        }
        return n;
    }
}
