/*
 * Static helpers that cast untyped Object arguments to the expected types and forward them to
 * Cipher, Android Base64, String and Object methods, plus a routine that rebuilds text from short
 * values XOR-ed with a key. Callers must pass arguments of the matching runtime types, or the
 * casts throw ClassCastException. A typical flow is createCipher, then initCipher with a key from
 * createSecretKey, then cipherDoFinal, then encodeBase64.
 */
package cv;

import android.util.Base64;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public final class CipherUtil {
    public static int counter;

    /**
     * obj must be a Cipher that has already been initialised and params a byte array; padding and
     * block size failures propagate as checked exceptions.
     */
    public static byte[] cipherDoFinal(Object obj, Object params) throws BadPaddingException, IllegalBlockSizeException {
        return ((Cipher) obj).doFinal((byte[]) params);
    }

    /**
     * Each output char is shorts[start + i] XOR key cast to char, which keeps the low 16 bits; len
     * 0 gives an empty string, and start + len past the array end throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String decodeXorChars(short[] shorts, int start, int len, int key) {
        char[] chars = new char[len];
        for (int i = 0; i < len; i++) {
            chars[i] = (char) (shorts[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Delegates to KeyProvider.getSecretKey and lets any exception it throws propagate.
     */
    public static SecretKeySpec createSecretKey() throws Exception {
        return KeyProvider.getSecretKey();
    }

    /**
     * This helper and the next two call the method directly on obj, so a null obj throws
     * NullPointerException.
     */
    public static boolean isEqual(Object obj1, Object obj2) {
        return obj1.equals(obj2);
    }

    public static int hashCodeOf(Object obj) {
        return obj.hashCode();
    }

    public static String toStringOf(Object obj) {
        return obj.toString();
    }

    public static byte[] stringToBytes(Object obj) {
        // getBytes with no charset argument uses the platform default charset, so the bytes depend
        // on that setting.
        return ((String) obj).getBytes();
    }

    /**
     * type is a Cipher mode constant such as Cipher.ENCRYPT_MODE; obj2 must be a Key and obj3 an
     * AlgorithmParameterSpec.
     */
    public static void initCipher(Object obj1, int type, Object obj2, Object obj3) throws InvalidAlgorithmParameterException, InvalidKeyException {
        ((Cipher) obj1).init(type, (Key) obj2, (AlgorithmParameterSpec) obj3);
    }

    /**
     * obj is a transformation name passed to Cipher.getInstance; an unknown algorithm or padding
     * throws.
     */
    public static Cipher createCipher(Object obj) throws NoSuchAlgorithmException, NoSuchPaddingException {
        return Cipher.getInstance((String) obj);
    }

    /**
     * Returns false on every call.
     */
    public static boolean isLegacyMode() {
        return false;
    }

    public static Class getClassOf(Object obj) {
        return obj.getClass();
    }

    /**
     * flag takes Android Base64 flag constants such as Base64.DEFAULT or Base64.NO_WRAP.
     */
    public static String encodeBase64(Object data, int flag) {
        return Base64.encodeToString((byte[]) data, flag);
    }
}
