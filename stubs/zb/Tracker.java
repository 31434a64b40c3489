// Stand-in for the hybrid engine's event tracker (not served): hands events to Omega, which logs them.
package zb;

import com.didichuxing.omega.sdk.Omega;

import java.util.Map;

/** Hybrid engine events. */
public final class Tracker {
    private Tracker() {
    }

    public static void trackEvent(String eventId, Map<String, Object> attributes) {
        Omega.trackEvent(eventId, attributes);
    }
}
