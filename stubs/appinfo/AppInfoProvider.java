// Stand-in for the identity-collect SDK's app info (not served): read from the package manager.
package appinfo;

import android.content.Context;

import device.DeviceInfo;

public final class AppInfoProvider {
    private AppInfoProvider() {
    }

    public static AppInfo getInfo(Context context) {
        AppInfo info = new AppInfo();
        info.packageName = context.getPackageName();
        info.versionName = DeviceInfo.getAppVersion(context);
        return info;
    }

    public static class AppInfo {
        public String packageName;
        public String versionName;
    }
}
