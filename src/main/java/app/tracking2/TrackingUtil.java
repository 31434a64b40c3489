/*
 * Compares a channel name with every DPushType name; any match makes the channel trackable.
 */
package app.tracking2;

import com.didi.sdk.push.manager.DPushType;

/**
 * Which push channels the message tracking covers: the app's own push links (DPushType).
 */
public final class TrackingUtil {
    private TrackingUtil() {
    }

    public static boolean isTrackable(String channel) {
        for (DPushType type : DPushType.values()) {
            // The comparison is exact and case-sensitive, so a null channel never matches.
            if (type.getName().equals(channel)) {
                return true;
            }
        }
        return false;
    }
}
