// Stand-in for the identity-collect SDK (not served): keeps the app info its config is loaded for.
package core;

import appinfo.AppInfoProvider;

public final class SdkConfigLoader {
    private static AppInfoProvider.AppInfo appInfo;

    private SdkConfigLoader() {
    }

    public static synchronized void load(AppInfoProvider.AppInfo info) {
        appInfo = info;
    }
}
