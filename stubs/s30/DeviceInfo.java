// Stand-in for the identity SDK's device info (not served): the running app's package name.
package s30;

import android.app.Application;

import appcore.AppContextUtils;

public final class DeviceInfo {
    private DeviceInfo() {
    }

    /** The package of the running application, or an empty string when none is known. */
    public static String getPackageName() {
        Application app = AppContextUtils.getApplication();
        return app != null ? app.getPackageName() : "";
    }
}
