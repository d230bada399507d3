/*
 * Checks text for emptiness, phone numbers and http URLs, and masks phone numbers for display.
 */
package alan.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class StringUtils {

    public static boolean isEmpty(String str) {
        // Whitespace-only text counts as empty, unlike TextUtils.isEmpty.
        return str == null || str.trim().length() == 0;
    }

    /**
     * 空值显示为空串
     */
    public static String getPhone(String phone) {
        return isEmpty(phone) ? "" : phone;
    }

    /**
     * 手机号中间四位打星，如 138****8000
     */
    public static String getXingPhone(String phone) {
        if (phone == null || phone.length() < 11) {
            return getPhone(phone);
        }
        // Keeps the first three characters and everything from the eighth on, so 12345678901
        // becomes 123****8901.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    public static boolean isPhone(String phone) {
        // Eleven digits: a 1, then a digit from 3 to 9, then nine more digits.
        return !TextUtils.isEmpty(phone) && Pattern.matches("^1[3-9]\\d{9}$", phone);
    }

    /**
     * 手机号或座机号（可带区号和分机号）
     */
    public static boolean isTel(String tel) {
        // A landline is an optional area code of 0 plus 2 or 3 digits with an optional hyphen,
        // then 7 or 8 digits, then an optional extension, as in 010-12345678-123.
        return isPhone(tel) || (!TextUtils.isEmpty(tel) && Pattern.matches("^(0\\d{2,3}-?)?\\d{7,8}(-\\d{1,6})?$", tel));
    }

    public static boolean isHttpStart(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    public static boolean isHttpUrl(String url) {
        // The URL is trimmed first and must end in a letter, a digit or one of - + & @ # / % = ~ _
        // |.
        return url != null && Pattern.matches("^(https?)://[-A-Za-z0-9+&@#/%?=~_|!:,.;]*[-A-Za-z0-9+&@#/%=~_|]$", url.trim());
    }

    public static boolean isNumOrStr(char c) {
        return (c >= '0' && c <= '9') || (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z');
    }
}
