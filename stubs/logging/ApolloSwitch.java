// Stand-in for the logging library's toggle switch (not served): reads the toggle SDK.
package logging;

import com.didichuxing.apollo.sdk.Apollo;

public final class ApolloSwitch {
    /** The toggle that keeps mmap encoding of the log cache on. */
    public static final String SWITCH_KEY = "logging_mmap_switch";

    private ApolloSwitch() {
    }

    /** A switch absent from the toggles stays on, as the logging library starts with it on. */
    public static boolean isEnabled(String key) {
        return Apollo.getToggle(key, true).allow();
    }
}
