/*
 * Pins the rules behind the app's forms and lists. IdcardValidator checks ID card numbers,
 * StringUtils checks mobile and landline numbers and masks a mobile number, and DateFormatUtils
 * and CalendarUtils parse dates, format them and find week bounds.
 */
package alan.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Calendar;

/** The rules the forms and lists rest on: ID numbers, phone numbers, dates. */
public class UtilsTest {

    @Test
    public void idCardNumbers() {
        IdcardValidator validator = IdcardValidator.getInstance();
        assertTrue(validator.isIdcard("11010519491231002X"));
        // The static check also accepts a lower-case x as the final check character.
        assertTrue(IdcardValidator.personIdValidation("11010519491231002x"));
        assertFalse(validator.isIdcard("110105194912310021"));   // wrong check digit
        assertFalse(validator.isIdcard("11010519491331002X"));   // month 13
        assertTrue(validator.isIdcard("110105491231002"));       // old 15-digit number
        // The 15-digit form passes isIdcard but not personIdValidation, so the two checks differ
        // on old numbers.
        assertFalse(IdcardValidator.personIdValidation("110105491231002"));
    }

    @Test
    public void phoneNumbers() {
        assertTrue(StringUtils.isPhone("13800000000"));
        assertFalse(StringUtils.isPhone("12800000000"));
        assertTrue(StringUtils.isTel("0755-12345678"));
        // Masking keeps the first three and last four digits: 13800000000 becomes 138****0000.
        assertEquals("138****0000", StringUtils.getXingPhone("13800000000"));
    }

    @Test
    public void serverDates() {
        assertEquals("2021-05-06", DateFormatUtils.getDate("2021-05-06T10:20:30.123"));
        assertEquals("2021年05月", DateFormatUtils.getDateByString("2021-05-06 10:20:30"));
        // days of a month, both ends counted
        long start = DateFormatUtils.string2TimeStamp("2021-04-01");
        long end = DateFormatUtils.string2TimeStamp("2021-04-30");
        // April 30 is 29 days after April 1; adding one for the first day gives 30.
        assertEquals(30, DateFormatUtils.getcycleDateString(start, end));
        Calendar sunday = Calendar.getInstance();
        sunday.setTimeInMillis(DateFormatUtils.string2TimeStamp("2021-05-09"));
        // 2021-05-09 is a Sunday. Its week is expected to run from Monday 2021-05-03 to that
        // Sunday, so weeks start on Monday here. getWeek returns 1 for it, the same value as
        // Calendar.SUNDAY.
        assertEquals("2021-05-03", CalendarUtils.getWeekByStar(sunday.getTime()));
        assertEquals("2021-05-09", CalendarUtils.getWeekByEnd(sunday.getTime()));
        assertEquals(1, CalendarUtils.getWeek(sunday.getTime()));
    }
}
