// Stand-in for the share SDK's app key manager (not served): reads each platform's app key from the manifest meta-data.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.didi.onekeyshare.entity.SharePlatform;

/** The app key of a platform is the meta-data named after the platform, or null. */
public final class AppKeyManager {
    private static final AppKeyManager MANAGER = new AppKeyManager();

    private AppKeyManager() {
    }

    public static AppKeyManager getManager() {
        return MANAGER;
    }

    public String getKey(Context context, SharePlatform platform) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString(platform.name());
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
