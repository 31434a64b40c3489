/*
 * Reads this app's own PackageInfo to give its version name and code, with "" and 0 when it can't
 * be read.
 */
package com.didi.sdk.tools.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * System information helpers.
 */
public final class SystemUtil {

    private SystemUtil() {
    }

    /** This app's package version. */
    public static final class AppUtils {
        private AppUtils() {
        }

        /** Empty when the package cannot be read. */
        public static String getVersionName(Context context) {
            PackageInfo info = packageInfo(context);
            // versionName may be absent from the manifest, so a null name also becomes "".
            return info == null || info.versionName == null ? "" : info.versionName;
        }

        /** 0 when the package cannot be read. */
        public static long getVersionCode(Context context) {
            PackageInfo info = packageInfo(context);
            // The long code keeps versionCodeMajor in the high 32 bits and versionCode in the low
            // ones; with no major set it equals versionCode.
            return info == null ? 0 : info.getLongVersionCode();
        }

        private static PackageInfo packageInfo(Context context) {
            try {
                // Flags 0 asks for basic info only; the lookup of the app's own name is still
                // caught in case it fails.
                return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                return null;
            }
        }
    }
}
