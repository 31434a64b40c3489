/*
 * Holds static, process-wide counters, timestamps and tags for a navigation session. It also
 * writes the current location and token into the shared globals it inherits from NavigationGlobal.
 */
package camera.overlay;

import com.didi.hawaii.utils.HWSystem;
import com.didi.map.outer.model.LatLng;

import navigation.NavigationGlobal;

public class SessionStats extends NavigationGlobal {
    public static int retryCount = 0;
    public static int pendingCount = 0;
    public static int errorCount = 0;
    public static int stateCode = 0;
    public static long startTime;
    public static long lastSeenTime;
    public static long prevSeenTime;
    public static String osTag = null;
    public static String sourceTag = "";
    public static String extraTag = "";
    /**
     * Starts at (0, 0) rather than null.
     */
    public static LatLng origin = new LatLng(0, 0);

    public static void setCurrentLocation(LatLng location) {
        NavigationGlobal.currentLocation = location;
    }

    /**
     * Writes the inherited static navToken, which every user of NavigationGlobal can see.
     */
    public static void setBaseName(String navToken) {
        NavigationGlobal.navToken = navToken;
    }

    /**
     * Built on the first call as "A" followed by the OS version, then cached in osTag for later
     * calls.
     */
    public static String getOsTag() {
        if (osTag == null) {
            osTag = "A" + HWSystem.getOSVersion();
        }
        return osTag;
    }

    public static void setSourceTag(String sourceTag) {
        SessionStats.sourceTag = sourceTag;
    }

    public static String getSourceTag() {
        return sourceTag;
    }
}
