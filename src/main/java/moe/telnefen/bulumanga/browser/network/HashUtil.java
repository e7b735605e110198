/*
 * Hashes a string with MD5 over its UTF-8 bytes and returns the hex text.
 */
package moe.telnefen.bulumanga.browser.network;

import java.security.MessageDigest;

public class HashUtil {

    /**
     * Returns the MD5 digest of str as 32 lower-case hex digits, or null when it cannot be
     * computed.
     */
    public static String hash(String str) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(str.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : bytes) {
                // b & 0xff maps the signed byte to 0..255, so -1 prints as ff and not as a
                // negative number. %02x pads 0x0a to 0a, which keeps the result at 32 characters.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (Exception e) {
            Logger.error("HashUtil", e);
            return null;
        }
    }
}
