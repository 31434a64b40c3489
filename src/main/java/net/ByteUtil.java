/*
 * Offers byte helpers: a check that every byte is an ASCII letter or digit, and a char-to-byte
 * conversion that stops at the first zero char; describe runs two empty hooks and returns
 * defaultValue.
 */
package net;

public class ByteUtil {

    public static void init() {
    }

    public static void prepare() {
    }

    public static String describe() {
        prepare();
        init();
        return defaultValue();
    }

    public static String defaultValue() {
        return "";
    }

    public static boolean isAlphanumeric(byte[] bytes) {
        for (int i = 0; i < bytes.length; ++i) {
            // The ranges 48-57, 65-90 and 97-122 are ASCII digits, uppercase and lowercase
            // letters; an empty array yields true.
            if ((bytes[i] < 48 || bytes[i] > 57) && (bytes[i] < 65 || bytes[i] > 90) && (bytes[i] < 97 || bytes[i] > 122)) {
                return false;
            }
        }

        return true;
    }

    public static byte[] charsToBytes(char[] chars) {
        int charLen = chars.length;
        byte[] bytes = new byte[charLen];
        int i;
        for (i = 0; i < charLen; ++i) {
            if (chars[i] == 0) {
                break;
            }

            // Keeps only the low 8 bits of each char, e.g. 'A' (65) becomes 65.
            bytes[i] = (byte) chars[i];
        }

        // Trims the result to the chars before the first zero, e.g. {'a','b',0,'c'} gives 2 bytes.
        byte[] result = new byte[i];
        System.arraycopy(bytes, 0, result, 0, i);
        return result;
    }
}
