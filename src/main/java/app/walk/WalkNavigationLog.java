/*
 * Writes non-empty walking-navigation messages to a shared logger at info level under a fixed
 * label, and drops null or empty messages.
 */
package app.walk;

import android.text.TextUtils;

import logging.Logger;

public class WalkNavigationLog {
    public static final String TAG = "WalkNavigationLine";
    public static final Logger LOGGER = com.didi.sdk.logging.sevenvcclib_2.sevenghhjmhuqj(TAG);

    public static void log(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (LOGGER != null) {
            LOGGER.info("[%s]: %s", "WALK_NAVIGATION_LINE", msg);
        }
    }
}
