// Stand-in for the message SDK's tracker (not served): records the event through the app's TrackApi.
package tracking;

import com.didi.sdk.business.api.TrackApi;

/** Tracks message events. */
public final class Tracker {
    private Tracker() {
    }

    public static void track(String event, String content) {
        TrackApi.getTracker().track(event, content);
    }
}
