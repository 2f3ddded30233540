/*
 * Symmetric text encryption helpers. cipher() builds an AES cipher from a passphrase, and encrypt
 * and decrypt wrap it with UTF-8 and Base64 conversion, both returning DEFAULT_VALUE on any
 * failure.
 */
package lorveno.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Text cipher of the API protocol: AES (ECB, PKCS5 padding) under the MD5 of the key, carried as
 * Base64. The server side uses the same scheme.
 */
public final class CryptoUtil {
    /**
     * What decrypt gives when it cannot decrypt.
     */
    public static final String DEFAULT_VALUE = "";

    public static Cipher cipher(String key, int mode) throws Exception {
        // MD5 yields 16 bytes, so the key is always AES-128 whatever the passphrase length. A null
        // key is hashed as "null".
        byte[] k = MessageDigest.getInstance("MD5").digest(String.valueOf(key).getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(k, "AES"));
        return cipher;
    }

    public static String encrypt(String key, String text) {
        try {
            byte[] out = cipher(key, Cipher.ENCRYPT_MODE).doFinal(String.valueOf(text).getBytes(StandardCharsets.UTF_8));
            // NO_WRAP keeps the output on one line. A null text is encrypted as the string "null".
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            return DEFAULT_VALUE;
        }
    }

    public static String decrypt(String key, String text) {
        try {
            byte[] out = cipher(key, Cipher.DECRYPT_MODE).doFinal(Base64.decode(text, Base64.DEFAULT));
            return new String(out, StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Failure gives "", so an empty result cannot be told apart from an encrypted empty
            // string.
            return DEFAULT_VALUE;
        }
    }
}
