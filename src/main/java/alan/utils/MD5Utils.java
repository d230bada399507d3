/*
 * Hashes UTF-8 text with MD5 into 32 lowercase hex characters.
 */
package alan.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {

    /**
     * 32位小写 MD5
     */
    public static String md5password(String password) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(password.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff keeps negative bytes in 00 to ff, and %02x pads, so 0x0a
                // becomes 0a; 16 bytes give 32 characters.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            // Java platforms must provide MD5 and UTF-8, so this path is not expected.
            throw new IllegalStateException(e);
        }
    }
}
