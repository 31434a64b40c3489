// Stand-in for the state-detection module's tracker (not served): reports list shows and clicks as analytics events.
package hl;

import com.didi.sdk.business.api.TrackApi;

import java.util.HashMap;
import java.util.Map;

public final class Tracker {

    private Tracker() {
    }

    public static void reportShow(int type, int position) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("type", type);
        attrs.put("position", position);
        TrackApi.getInstance().track("hh_state_detection_item_sw", attrs);
    }

    public static void reportClick(int type, int position, String text) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("type", type);
        attrs.put("position", position);
        attrs.put("text", text);
        TrackApi.getInstance().track("hh_state_detection_item_ck", attrs);
    }
}
