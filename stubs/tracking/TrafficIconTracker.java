// Stand-in for the map SDK's traffic icon tracking (not served): hands each show or click of an icon to Omega, which logs it.
package tracking;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

public final class TrafficIconTracker {
    private TrafficIconTracker() {
    }

    /** show: the icon was shown (else clicked). */
    public static void trackIconEvent(boolean show, String orderId, String routeId, String topic, String iconType, String explainType) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("order_id", orderId);
        attrs.put("route_id", routeId);
        attrs.put("topic", topic);
        attrs.put("icon_type", iconType);
        attrs.put("explain_type", explainType);
        Omega.trackEvent(show ? "traffic_icon_show" : "traffic_icon_click", attrs);
    }
}
