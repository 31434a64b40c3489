/*
 * Keeps session state in public static fields that any code can read or assign directly. The
 * getters and setters only read and write those same fields.
 */
package navigation;

import com.didi.map.outer.model.LatLng;

/**
 * Process-wide state of the navigation session: the order, the token and the last location.
 */
public class NavigationGlobal {

    /**
     * A fixed string that getSdkVersion returns unchanged.
     */
    private static final String SDK_VERSION = "1.0.0";

    public static String orderId;
    public static String navToken;
    public static LatLng currentLocation;

    public static String getOrderId() {
        return orderId;
    }

    public static String getSdkVersion() {
        return SDK_VERSION;
    }

    public static void setCurrentLocation(LatLng location) {
        currentLocation = location;
    }

    /** The position of an accepted fix. */
    public static void setCurrentLocation(LocationInfo2 location) {
        // Builds a fresh LatLng from latitude and longitude, so currentLocation never holds the
        // LocationInfo2 itself. A null argument throws NullPointerException.
        currentLocation = new LatLng(location.latitude, location.longitude);
    }
}
