/*
 * Reads the toggle TOGGLE through Apollo on every call, with nothing cached.
 * isCurrentLocationEnabled says whether the toggle is on, and getLocationTimeout gives the seconds
 * a fix stays usable, falling back to DEFAULT_TIMEOUT.
 */
package navi.util;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

/**
 * Which current position navigation takes, from the toggle "navi_current_location": on means the
 * location SDK's last fix, used only while it is younger than the toggle's "timeout" seconds.
 */
public final class LocationConfig {

    public static final String TOGGLE = "navi_current_location";

    /** Seconds a fix stays usable when the toggle gives no timeout. */
    public static final int DEFAULT_TIMEOUT = 30;

    private LocationConfig() {
    }

    public static boolean isCurrentLocationEnabled() {
        // A missing toggle (null) counts as off, the same as one whose sevengrvhr() is false.
        IToggle toggle = Apollo.sevenftmxepisp(TOGGLE);
        return toggle != null && toggle.sevengrvhr();
    }

    /** In seconds. */
    public static int getLocationTimeout() {
        IToggle toggle = Apollo.sevenftmxepisp(TOGGLE);
        if (toggle != null && toggle.sevengrvhr()) {
            // Only an enabled toggle is asked for "timeout", with DEFAULT_TIMEOUT passed along. So
            // a toggle that is on with timeout 10 gives 10.
            return toggle.sevenzuthmfa().sevenvcclib("timeout", DEFAULT_TIMEOUT).intValue();
        }
        // A missing or disabled toggle always gives 30, whatever the toggle holds.
        return DEFAULT_TIMEOUT;
    }
}
