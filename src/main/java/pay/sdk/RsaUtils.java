/*
 * Encrypts and decrypts short strings with RSA. encrypt takes a Base64 X.509 public key and
 * returns Base64 ciphertext of the UTF-8 text; decrypt reverses this with the matching Base64
 * PKCS#8 private key. Keys are parsed from their strings on every call, with no caching.
 */
package pay.sdk;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.KeySpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;

/**
 * RSA 非对称加密算法
 */

public class RsaUtils {

    /**
     * 私钥解密
     *
     * @param content    源字符串
     * @param privateKey 私钥
     * @return 解密后的字符串
     * @throws Exception when failed to operate
     */
    public static String decrypt(String content, String privateKey) throws Exception {
        PrivateKey rsaPrivateKey = parsePrivateKey(privateKey);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, rsaPrivateKey);

        // The decoded ciphertext must be one key-sized block; a mismatched key or altered data
        // makes doFinal throw.
        byte[] decContent = cipher.doFinal(Base64.getDecoder().decode(content));
        return new String(decContent, "UTF-8");
    }

    /**
     * 公钥加密
     *
     * @param content   源字符串
     * @param publicKey 公钥
     * @return 加密后的字符串
     * @throws Exception when failed to encrypt
     */
    public static String encrypt(String content, String publicKey) throws Exception {
        PublicKey rsaPublicKey = parsePublicKey(publicKey);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, rsaPublicKey);

        // A single doFinal limits the UTF-8 input to the key size in bytes minus 11: with a
        // 2048-bit key, 256 - 11 = 245 bytes; longer text throws IllegalBlockSizeException.
        byte[] enContent = cipher.doFinal(content.getBytes("UTF-8"));
        return Base64.getEncoder().encodeToString(enContent);
    }


    public static PrivateKey parsePrivateKey(String key) throws Exception {
        // The basic Base64 decoder rejects line breaks and PEM header lines, so the string must
        // hold only the Base64 body; other characters throw IllegalArgumentException.
        byte[] keyBytes = Base64.getDecoder().decode(key.getBytes());
        KeySpec spec = new PKCS8EncodedKeySpec(keyBytes);

        return KeyFactory.getInstance("RSA").generatePrivate(spec);
    }

    public static PublicKey parsePublicKey(String key) throws Exception {
        byte[] keyBytes = Base64.getDecoder().decode(key.getBytes());
        KeySpec spec = new X509EncodedKeySpec(keyBytes);

        return KeyFactory.getInstance("RSA").generatePublic(spec);
    }
}
