/*
 * Sends Bluetooth tracking events to Omega only while the remote sampling toggle allows them, and
 * gives a percentage sampling check.
 */
package b4;

import com.didichuxing.omega.sdk.Omega;

import java.util.Map;
import java.util.Random;

/**
 * 蓝牙事件埋点
 */
public class BtEventTracker {
    public static final Random random = new Random();

    /**
     * sample is a percentage: 30 accepts r in 0..29, which is 30 of 100 values; 100 or more always
     * passes, and 0 or less never does.
     */
    public static boolean isSampled(int sample) {
        if (sample >= 100) {
            return true;
        }
        if (sample <= 0) {
            return false;
        }
        int r = random.nextInt(100);
        if (r >= sample) {
            return false;
        }
        return true;
    }

    public static void track(String eid, Map map) {
        if (!BtTrackSampler.isEnabled()) {
            return;
        }
        // A null map sends the event id without attributes.
        if (map == null) {
            Omega.trackEvent(eid);
        } else {
            Omega.trackEvent(eid, map);
        }
    }
}
