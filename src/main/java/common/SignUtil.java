/*
 * Forwards the key and text unchanged to CryptoUtil.encrypt and returns its result.
 */
package common;

import lorveno.util.CryptoUtil;

public final class SignUtil {
    /**
     * The text encrypted under the key, as Base64 (see CryptoUtil).
     */
    public static String sign(String key, String text) {
        return CryptoUtil.encrypt(key, text);
    }
}
