/*
 * Computes MD5 digests and renders bytes as two-digit hex strings with a chosen separator and
 * letter case.
 */
package app.audio.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtils {

    public static String bytesToHex(byte[] data, String splitStr, boolean isUpperCase) {
        StringBuilder sb = new StringBuilder();
        String tmp;
        for (byte b : data) {
            // Masking with 0xFF maps a negative byte into 0..255 (for example, -1 becomes ff), and
            // single digits get a leading 0. The separator is appended after every byte, including
            // the last.
            tmp = Integer.toHexString(b & 0xFF);
            if (isUpperCase){
                tmp = tmp.toUpperCase();
            }
            if (tmp.length() == 1) {
                sb.append("0");
            }
            sb.append(tmp).append(splitStr);
        }
        return sb.toString();
    }

    public static String md5Hex(byte[] bytes, boolean isUpperCase) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.reset();
            md.update(bytes);
            return bytesToHex(md.digest(), "", isUpperCase);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

}
