/*
 * Parses server time strings in several layouts and formats dates and millisecond timestamps as
 * text. Every parsing method goes through parse, which normalizes the input and tries PATTERNS
 * strictly in order. Failures fall back to "", the raw input, null or 0 instead of throwing. A new
 * SimpleDateFormat is made per call, so no formatter is shared between threads.
 */
package alan.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化：服务器时间形如 "yyyy-MM-dd HH:mm:ss" 或 "yyyy-MM-ddTHH:mm:ss.SSS"
 */
public class DateFormatUtils {

    /**
     * Longer layouts come first. SimpleDateFormat.parse accepts a matching prefix, so yyyy-MM-dd
     * tried first would read a full date-time and drop the time part.
     */
    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd",
            "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd"};

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    private static Date parse(String time) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        // An ISO value with T and a millisecond fraction becomes "date time" without the fraction,
        // which matches the first pattern. A dot at index 0 is left alone.
        String value = time.trim().replace('T', ' ');
        int dot = value.indexOf('.');
        if (dot > 0) {
            value = value.substring(0, dot);
        }
        for (String pattern : PATTERNS) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
                // Strict parsing rejects values such as month 13 or February 30 instead of rolling
                // them over.
                format.setLenient(false);
                return format.parse(value);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    /**
     * 年-月-日
     */
    public static String getDate(String time) {
        Date date = parse(time);
        // Unparseable text is returned unchanged, and null becomes an empty string.
        return date == null ? (time == null ? "" : time) : format("yyyy-MM-dd", date);
    }

    /**
     * 年月，如 2021年05月
     */
    public static String getDateByString(String time) {
        Date date = parse(time);
        return date == null ? "" : getYMByTime(date);
    }

    public static String getYMByTime(Date date) {
        return format("yyyy年MM月", date);
    }

    public static String getStringDateShort() {
        return format("yyyy-MM-dd", new Date());
    }

    public static String getCurrentDate() {
        return format("yyyy-MM-dd HH:mm:ss", new Date());
    }

    public static int getCurrentDate_Y() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static int getCurrentDate_M() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static Date strToDateLong(String time) {
        return parse(time);
    }

    public static long string2TimeStamp(String time) {
        Date date = parse(time);
        return date == null ? 0 : date.getTime();
    }

    public static long date2TimeStamp(String time) {
        return string2TimeStamp(time);
    }

    public static String formatYearDateString(long time) {
        return format("yyyy年MM月dd日", new Date(time));
    }

    public static String formatDate(long time) {
        return format("yyyy-MM-dd HH:mm", new Date(time));
    }

    public static String formatDateString(long time) {
        return format("yyyy-MM-dd HH:mm:ss", new Date(time));
    }

    /**
     * 两个时间之间的天数，首尾都算，如当月1日到30日为30天
     */
    public static int getcycleDateString(long start, long end) {
        // Counts whole days between the instants, plus one so both ends count. The 1st to the 30th
        // at the same time of day is 29 days apart, giving 30; a partial day is dropped by integer
        // division.
        return (int) ((end - start) / (24L * 60 * 60 * 1000)) + 1;
    }

    /**
     * 本周一
     */
    public static String getMondayByCurrent() {
        return CalendarUtils.getWeekByStar();
    }
}
