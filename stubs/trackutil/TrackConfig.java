// Stand-in for the security track SDK's settings (not served): whether its log is on (the toggle "security_track_log").
package trackutil;

import com.didichuxing.apollo.sdk.Apollo;

public final class TrackConfig {
    private TrackConfig() {
    }

    public static boolean isLogEnabled() {
        return Apollo.getToggle("security_track_log", false).allow();
    }
}
