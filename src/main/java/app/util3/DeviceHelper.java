/*
 * Tells the camera pages whether the screen can show a 1080p preview, judged from the display's
 * pixel size in either orientation.
 */
package app.util3;

import android.content.Context;
import android.util.DisplayMetrics;

/** Device facts the camera pages read. */
public class DeviceHelper {

    /** True when the screen is at least 1920 x 1080, so a 1080p preview is worth asking for. */
    public static boolean isHighResolutionSupported(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Taking min and max makes orientation irrelevant: 2400 x 1080 passes like 1080 x 2400,
        // while 720 x 1600 fails on the short side.
        int shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
        int longSide = Math.max(metrics.widthPixels, metrics.heightPixels);
        return shortSide >= 1080 && longSide >= 1920;
    }
}
