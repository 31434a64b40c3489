/*
 * Computes lowercase hex MD5 digests of strings or byte arrays, and decrypts AES data in CFB mode
 * without padding. For decryption the key and IV arrive as hex strings that SystemUtils.hexToBytes
 * turns into bytes. The string variants encode the text and pass the bytes to md5Hex, while
 * decrypt logs any failure and returns null.
 */
package app.util2;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CipherUtils {

    public static final String TAG = "CipherUtils";

    /**
     * Null or empty input returns null rather than the digest of an empty string; other text is
     * encoded as UTF-8 before hashing.
     */
    public static String md5HexString(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        return md5Hex(str.getBytes(Charset.forName("utf-8")));
    }

    public static String md5HexWithCharset(String str, String charset)
            throws UnsupportedEncodingException {
        return md5Hex(str.getBytes(charset));
    }

    public static String md5Hex(byte[] content) {
        StringBuilder result = new StringBuilder();
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(content);
            byte[] digestBytes = md5.digest();
            for (byte b : digestBytes) {
                // Each digest byte becomes two lowercase hex digits, high nibble first: byte 0xA3
                // masks to 0xA0 and shifts to 10, giving 'a', then 0x03 gives '3', so the 16 MD5
                // bytes yield 32 characters.
                result.append(Character.forDigit((b & 0xf0) >> 4, 16)).append(
                        Character.forDigit(b & 0x0f, 16));
            }
        } catch (Exception e) {
            // ignored
        }
        return result.toString();
    }

    /**
     * The decoded key must be 16, 24 or 32 bytes (32, 48 or 64 hex characters) and the IV 16
     * bytes, or init throws and null is returned; CFB without padding gives output as long as the
     * input.
     */
    public static byte[] decrypt(byte[] bytes, String key, String iv) {
        if (bytes == null || TextUtils.isEmpty(key) || TextUtils.isEmpty(iv)) {
            return null;
        }
        try {
            final Cipher cipher = Cipher.getInstance("AES/CFB/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(
                            SystemUtils.hexToBytes(key), "AES"),
                    new IvParameterSpec(SystemUtils.hexToBytes(iv)));
            return cipher.doFinal(bytes);
        } catch (NoSuchAlgorithmException e) {
            LogUtils.e(TAG, "[decrypt] no aes algorithm", e);
        } catch (NoSuchPaddingException e) {
            LogUtils.e(TAG, "[decrypt] no such padding", e);
        } catch (InvalidKeyException e) {
            LogUtils.e(TAG, "[decrypt] invalid key present", e);
        } catch (InvalidAlgorithmParameterException e) {
            LogUtils.e(TAG, "[decrypt] invalid algorithm parameter", e);
        } catch (IllegalBlockSizeException e) {
            LogUtils.e(TAG, "[decrypt] invalid block size", e);
        } catch (BadPaddingException e) {
            LogUtils.e(TAG, "[decrypt] padding is not supported", e);
        }
        return null;
    }

}
