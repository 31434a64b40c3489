/*
 * Checks that OmegaTracker writes each tracked event as a single log line under Omega.TAG, naming
 * the event and every attribute. Robolectric's ShadowLog captures that line for the test.
 */
package stat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.didichuxing.omega.sdk.Omega;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** C2: an event tracked by the app reaches the analytics log with its attributes. */
@RunWith(RobolectricTestRunner.class)
public class OmegaTrackerTest {

    @Test
    public void trackedEventReachesTheLogWithItsAttributes() {
        // The arguments after the event name are key-value pairs, so "order_id", "o-42" appear in
        // the log as order_id=o-42.
        OmegaTracker.trackEvent("tech_nav_start", "order_id", "o-42");

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(Omega.TAG);
        assertEquals(1, logs.size());
        // The log text doubles as the assertion message, so a failure prints what was actually
        // logged.
        assertTrue(logs.get(0).msg, logs.get(0).msg.contains("tech_nav_start"));
        assertTrue(logs.get(0).msg, logs.get(0).msg.contains("order_id=o-42"));
    }

    @Test
    public void everyAttributeOfTheMapIsLogged() {
        // LinkedHashMap keeps insertion order, so the map prints in the order {city=1,
        // mode=carpool} that the assertion expects.
        Map<String, Object> attrs = new LinkedHashMap<>();
        attrs.put("city", 1);
        attrs.put("mode", "carpool");
        OmegaTracker.track("tech_mode", attrs);

        String msg = ShadowLog.getLogsForTag(Omega.TAG).get(0).msg;
        assertTrue(msg, msg.contains("tech_mode {city=1, mode=carpool}"));
    }
}
