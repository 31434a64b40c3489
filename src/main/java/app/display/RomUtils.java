/*
 * A static helper over android.os.Build.
 */
package app.display;

import android.os.Build;

import java.util.Locale;

/**
 * The device's ROM maker.
 */
public final class RomUtils {

    private RomUtils() {
    }

    /**
     * The brand in lower case ("huawei", "xiaomi", ...); empty when the system gives none.
     */
    public static String getBrand() {
        // Locale.ROOT keeps the lower-casing independent of the device language; a Turkish locale,
        // for example, would change how 'I' is lowered.
        return Build.BRAND == null ? "" : Build.BRAND.toLowerCase(Locale.ROOT);
    }
}
