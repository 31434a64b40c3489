/*
 * Reads the ALLOW_MOCK_LOCATION secure setting: any value other than absent or "0" counts as
 * enabled, and a null context counts as disabled.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;
import android.provider.Settings;

/**
 * Whether the device allows mock locations (developer setting).
 */
public class MockLocationChecker {

    public static boolean isMockEnabled(Context context) {
        if (context == null) {
            return false;
        }
        String value = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION);
        return value != null && !"0".equals(value);
    }
}
