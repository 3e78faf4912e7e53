// Stand-in for utilcode's TimeUtils: formatting, parsing and spans of times ("yyyy-MM-dd HH:mm:ss" by default).
package com.blankj.utilcode.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class TimeUtils {
    private static final ThreadLocal<Map<String, SimpleDateFormat>> FORMATS = ThreadLocal.withInitial(HashMap::new);

    private TimeUtils() {
    }

    /** A format cached per thread, so it is safe to use from any thread. */
    public static SimpleDateFormat getSafeDateFormat(String pattern) {
        Map<String, SimpleDateFormat> map = FORMATS.get();
        SimpleDateFormat f = map.get(pattern);
        if (f == null) map.put(pattern, f = new SimpleDateFormat(pattern, Locale.getDefault()));
        return f;
    }

    private static DateFormat defaultFormat() {
        return getSafeDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    public static long getNowMills() {
        return System.currentTimeMillis();
    }

    public static String getNowString(DateFormat format) {
        return millis2String(System.currentTimeMillis(), format);
    }

    public static String millis2String(long millis) {
        return millis2String(millis, defaultFormat());
    }

    public static String millis2String(long millis, DateFormat format) {
        return format.format(new Date(millis));
    }

    public static String date2String(Date date, DateFormat format) {
        return format.format(date);
    }

    /** -1 when the text does not parse. */
    public static long string2Millis(String time) {
        return string2Millis(time, defaultFormat());
    }

    public static long string2Millis(String time, DateFormat format) {
        try {
            return format.parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            return -1;
        }
    }

    /** (time1 - time2) in the unit given in milliseconds, e.g. TimeConstants.DAY. */
    public static long getTimeSpan(String time1, String time2, int unit) {
        return (string2Millis(time1) - string2Millis(time2)) / unit;
    }

    public static long getTimeSpanByNow(long millis, int unit) {
        return (millis - System.currentTimeMillis()) / unit;
    }
}
