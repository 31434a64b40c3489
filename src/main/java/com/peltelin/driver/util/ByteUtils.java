/*
 * Stateless helpers that cannot be instantiated; encoding uses the platform Base64 with padding
 * and no line breaks.
 */
package com.peltelin.driver.util;

import android.util.Base64;

/**
 * Byte array helpers.
 */
public final class ByteUtils {

    private ByteUtils() {
    }

    /** Base64 text of the bytes, on one line. */
    public static String encodeToString(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
