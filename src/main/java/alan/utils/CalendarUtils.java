/*
 * Places a date in a calendar and returns the first or last day of its week, month or year as
 * yyyy-MM-dd text, or single fields of it. Weeks always run Monday to Sunday, whatever the
 * locale's first day of the week, because the offset is computed from DAY_OF_WEEK directly.
 */
package alan.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 按日期取所在周、月、年的起止日，格式 yyyy-MM-dd
 */
public class CalendarUtils {

    private static Calendar calendar(Date date) {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.setTime(date);
        return calendar;
    }

    private static String format(Calendar calendar) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.getTime());
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static int getCurrentMonth() {
        // Calendar.MONTH counts from 0, so May reads 4 and is returned as 5.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static String getMinDayByMonth() {
        return getMinDayByMonth(new Date());
    }

    public static String getMinDayByMonth(Date date) {
        Calendar calendar = calendar(date);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return format(calendar);
    }

    public static String getMaxDayByMonth(Date date) {
        Calendar calendar = calendar(date);
        // getActualMaximum follows the month's real length, for example 29 for February in a leap
        // year and 28 otherwise.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return format(calendar);
    }

    public static String getWeekByStar() {
        return getWeekByStar(new Date());
    }

    /**
     * 所在周的周一
     */
    public static String getWeekByStar(Date date) {
        Calendar calendar = calendar(date);
        // This is the number of days since Monday: Sunday (1) gives 6, Monday (2) gives 0 and
        // Saturday (7) gives 5. A Wednesday (4) gives 2, so going two days back reaches its
        // Monday, and add rolls over month and year boundaries.
        int offset = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        calendar.add(Calendar.DAY_OF_MONTH, -offset);
        return format(calendar);
    }

    /**
     * 所在周的周日
     */
    public static String getWeekByEnd(Date date) {
        Calendar calendar = calendar(date);
        int offset = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        // Uses the same offset; adding 6 minus it moves forward to Sunday, so a Wednesday adds 4.
        calendar.add(Calendar.DAY_OF_MONTH, 6 - offset);
        return format(calendar);
    }

    public static String getMinDayByYear(Date date) {
        return calendar(date).get(Calendar.YEAR) + "-01-01";
    }

    public static String getMaxDayByYear(Date date) {
        return calendar(date).get(Calendar.YEAR) + "-12-31";
    }

    /**
     * 星期几，周日为1，周六为7
     */
    public static int getWeek(Date date) {
        return calendar(date).get(Calendar.DAY_OF_WEEK);
    }

    public static int getDayByMonth(Date date) {
        return calendar(date).get(Calendar.DAY_OF_MONTH);
    }
}
