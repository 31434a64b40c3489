// Stand-in for the shared util library (not served): app facts.
package util;

import android.content.Context;

public final class DeviceInfo {
    private DeviceInfo() {
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
