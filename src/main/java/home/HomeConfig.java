/*
 * Holds the home module's remote switch as a static object; each isEnabled call asks ConfigCenter
 * again, so the value follows remote updates.
 */
package home;

import com.didi.sdk.business.api.ConfigCenter;

/**
 * Remote configs of the home module.
 */
public final class HomeConfig {

    /** Whether the home module follows the app lifecycle: the switch {@link Switch#NAME}. */
    public static final Switch config = new Switch();

    private HomeConfig() {
    }

    /** A remote switch, read on each ask. */
    public static final class Switch {
        public static final String NAME = "hh_home_lifecycle_listener";

        public boolean isEnabled() {
            return ConfigCenter.getInstance().get(NAME).isEnabled();
        }
    }
}
