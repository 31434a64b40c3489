/*
 * Hashes a phone number's UTF-8 bytes with SHA-256 and returns the 32-byte digest as 64 lower-case
 * hex characters.
 */
package com.didi.sdk.tools.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Turns a phone number into the form stored beside local records: a SHA-256 hex digest, so the
 * same number always gives the same value and the number itself is not kept.
 */
public final class PhoneCrypto {

    private PhoneCrypto() {
    }

    /** Null for a null phone. */
    public static String encrypt(String phone) {
        if (phone == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(phone.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Formatting a byte with %02x treats it as unsigned, so -1 becomes "ff" and 10
                // becomes "0a", always two characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this branch is treated as impossible
            // and rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }
}
