/*
 * Encrypts and decrypts strings with AES under a caller-supplied key, carrying ciphertext as
 * uppercase hexadecimal text. encryptToHex UTF-8 encodes the plaintext, encrypts it and
 * hex-encodes the result, while decryptFromHex runs hexToBytes and then decrypt. The key string's
 * UTF-8 bytes are used directly as the raw key, so their length must be one AES accepts (16, 24 or
 * 32 bytes) or init throws.
 */
package crypto;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil {
    public final static String ALGORITHM = "AES";

    public static void main(String[] args) {
    }

    public static final String encryptToHex(String content, String key) throws Exception {
        byte[] result = encrypt(content.getBytes("UTF-8"), key);
        return bytesToHex(result);
    }

    public static String bytesToHex(byte[] result) {
        String hexString = "";
        for(int i = 0; i < result.length; i++) {
            // Masking with 0xFF maps a negative byte into 0-255, so -1 gives "ff" rather than
            // "ffffffff"; a one-digit result gets a leading zero so each byte always takes two
            // characters.
            String str = Integer.toHexString(result[i] & 0xFF);
            if(str.length() == 1) {
                hexString += "0" + str;
            } else {
                hexString += str;
            }
        }

        hexString = hexString.toUpperCase();
        return hexString;
    }

    public static byte[] encrypt(byte[] content, String key) throws Exception {
        Cipher cipher = Cipher.getInstance(ALGORITHM);
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), ALGORITHM));
        byte[] result = cipher.doFinal(content);
        return result;
    }


    public static final String decryptFromHex(String content, String key) throws Exception {
        byte[] decryptFrom = hexToBytes(content.getBytes("UTF-8"));
        byte[] result = decrypt(decryptFrom, key);
        return new String(result);
    }

    /**
     * Each pair of ASCII hex characters becomes one byte, so "0A" gives 10; an odd length is
     * rejected first, and a non-hex pair makes parseInt throw NumberFormatException.
     */
    public static byte[] hexToBytes(byte[] content) {
        int length = content.length;
        if(length % 2 != 0) {
            throw new IllegalArgumentException("长度不是偶数");
        }

        byte[] d = new byte[length / 2];

        for(int i = 0; i < length; i += 2) {
            String ssub = new String(content, i, 2);
            int sssub = Integer.parseInt(ssub, 16);
            d[i / 2] = (byte) sssub;
        }

        return d;
    }

    public static byte[] decrypt(byte[] content, String key) throws Exception {
        Cipher cipher = Cipher.getInstance(ALGORITHM);
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), ALGORITHM));
        byte[] result = cipher.doFinal(content);
        return result;
    }
}
