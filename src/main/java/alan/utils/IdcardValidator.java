/*
 * Validates ID numbers. A 15-digit number only needs a plausible birth date, while an 18-digit
 * number must also match the pattern and the checksum. The checks keep no state, so the singleton
 * and the static method behave alike.
 */
package alan.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 身份证号校验：15位（旧号）或18位（末位为校验码）
 */
public class IdcardValidator {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
    private static final IdcardValidator sInstance = new IdcardValidator();

    public static IdcardValidator getInstance() {
        return sInstance;
    }

    public boolean isIdcard(String idcard) {
        if (idcard == null) {
            return false;
        }
        idcard = idcard.trim();
        if (idcard.matches("^\\d{15}$")) {
            // Digits 6 to 11 hold a two-digit year, month and day, and the "19" prefix turns them
            // into an eight-digit date.
            return isDate("19" + idcard.substring(6, 12));
        }
        return personIdValidation(idcard);
    }

    /**
     * 18位身份证：地区码、出生日期、校验码都要对
     */
    public static boolean personIdValidation(String idcard) {
        if (idcard == null || !idcard.matches("^[1-9]\\d{16}[0-9Xx]$")) {
            return false;
        }
        // Digits 6 to 13 hold the birth date as yyyyMMdd.
        if (!isDate(idcard.substring(6, 14))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // Sums each of the first 17 digits times its weight. A sum of 189 gives 189 % 11 = 2,
            // so the last character must be CHECK_CODES[2], 'X'; a lowercase x passes through
            // toUpperCase.
            sum += (idcard.charAt(i) - '0') * WEIGHTS[i];
        }
        return Character.toUpperCase(idcard.charAt(17)) == CHECK_CODES[sum % 11];
    }

    private static boolean isDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        format.setLenient(false);
        try {
            Date date = format.parse(yyyyMMdd);
            // Dates in the future or before 1900 are rejected.
            return date.before(new Date()) && date.after(format.parse("18991231"));
        } catch (ParseException e) {
            return false;
        }
    }
}
