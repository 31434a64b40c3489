/*
 * Static helpers: one builds random strings from a fixed 36-character alphabet, and the other asks
 * the package manager whether any of several comma-separated packages is installed.
 */
package app.hybrid.utils;

import android.content.pm.PackageManager;

import com.didi.sdk.foundation.hybrid.HybridSpiDepsApi;
import com.didi.sdk.tools.utils.TextUtil;

import java.util.Random;

public class Utils {
    public static final String ALPHABET = "abcdefghijklmnopqrstuvwxyz0123456789";

    public static String randomString(int length) {
        // A length of zero gives an empty string and a negative length throws. Each character is
        // drawn uniformly from ALPHABET.
        if (length >= 0) {
            Random random = new Random();
            char[] buf = new char[length];
            for (int i = 0; i < length; i++) {
                buf[i] = ALPHABET.charAt(random.nextInt(ALPHABET.length()));
            }
            return new String(buf);
        }
        throw new IllegalArgumentException("length < 0");
    }

    public static boolean isAnyPackageInstalled(String packStr) {
        if (TextUtil.isEmpty(packStr)) {
            return false;
        }
        try {
            PackageManager pm = HybridSpiDepsApi.getContext().getPackageManager();
            // Names are split on commas without trimming, so "a, b" looks up " b". The first
            // package found returns true, a missing one is skipped, and any other exception makes
            // the whole check false.
            for (String packName : packStr.split(",")) {
                try {
                    if (pm.getPackageInfo(packName, 1) != null) {
                        return true;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                }
            }
            return false;
        } catch (Exception e2) {
            return false;
        }
    }
}
