/*
 * Hashes text with MD5 to name cache entries; KEY_GENERATOR exposes md5 as a KeyGenerator, so
 * equal keys always get equal names.
 */
package com.didi.sdk.tools.utils;

import java.nio.charset.StandardCharsets;

/**
 * String hashing for cache keys.
 */
public final class HashUtils {

    /** Turns a key into a name safe for files. */
    public interface KeyGenerator {
        String generateKey(String key);
    }

    /** Names a key by its MD5. */
    public static final KeyGenerator KEY_GENERATOR = HashUtils::md5;

    private HashUtils() {
    }

    /** Lower-case MD5 hex of the UTF-8 text; null for null. */
    public static String md5(String text) {
        if (text == null) {
            return null;
        }
        // The UTF-8 bytes are hashed, so the same text gives the same name whatever the device's
        // default charset is.
        return app.audio.util.HashUtils.md5Hex(text.getBytes(StandardCharsets.UTF_8), false);
    }
}
