/*
 * Converts between date strings and Date values for display. Parsers read UTC stamps ending in Z,
 * plain dates and date-times into instants. Formatters render an instant with a caller's pattern,
 * most often in the fixed GMT+8 zone. The String-to-String helpers each chain one parser with one
 * formatter and differ only in the input form they expect and the output pattern. Each parse or
 * format builds its own SimpleDateFormat. Apart from getDateTrue, a parse failure gives null, and
 * formatting that null also fails quietly to null, so a chained helper turns unreadable input into
 * a null string.
 */
package com.sytania.ygf.shop.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class TimeUtil {

    public static SimpleDateFormat sdf;

    /**
     * Parses yyyy-MM-dd in the device's default zone. Unlike the other parsers, when parsing fails
     * it returns the Date made on entry, which is the current time, instead of null.
     */
    public static Date getDateTrue(String dateStr) {
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        try {
            date = format.parse(dateStr);
            return  date;
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return  date;
    }

    /**
     * Reads a UTC stamp with milliseconds. Every Z is replaced by " UTC" so the text lines up with
     * the space-separated zone field of the pattern; for example, 2019-04-23T16:00:00.000Z becomes
     * 2019-04-23T16:00:00.000 UTC. The zone in the text fixes the instant, so the device zone does
     * not change the result.
     */
    public static Date getDateFromStr(String str) {

        // 2019-04-23T16:00:00.000Z

        String utcDate = str.replace("Z", " UTC");

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z");

        Date date = null;
        try {
            date = sdf.parse(utcDate);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return date;

    }

    /**
     * Same approach as getDateFromStr(String), but for stamps without milliseconds. A stamp that
     * carries milliseconds does not match the literal space after ss, so it yields null.
     */
    public static Date getNewDateFromStr(String str) {

        // 2019-04-23T16:00:00Z

        String utcDate = str.replace("Z", " UTC");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss Z");
        Date date = null;
        try {
            date = sdf.parse(utcDate);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Renders the instant in GMT whatever the device zone, so a Date read from a Z stamp prints
     * its original clock time.
     */
    public static String getDateUTC(Date utcDate, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        format.setTimeZone(TimeZone.getTimeZone("gmt"));
        String str = null;
        try {
            str = format.format(utcDate);
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return str;

    }

    /**
     * Renders in the device's default zone, the same as getDateStrFromDate2.
     */
    public static String getDate(Date date, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        String str = null;
        try {
            str = format.format(date);
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return str;
    }


    public static Date getDateFromStr2(String str) {
        // 2019-04-23
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = sdf.parse(str);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Parses in the device default zone, so the same text gives different instants on devices set
     * to different zones.
     */
    public static Date getDateFromStr3(String str) {
        // 2019-04-23 16:00:00
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = sdf.parse(str);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Parses with the caller's pattern in the device zone and returns null when the text does not
     * match.
     */
    public static Date getDateFromStr(String dateStr, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        Date date = null;
        try {
            date = sdf.parse(dateStr);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Parse and format both use the device zone, so only the layout changes: 2019-04-23 16:00:00
     * with yyyy.MM.dd gives 2019.04.23.
     */
    public static String getDate3(String str , String pattern) {
        Date date = getDateFromStr3(str);
        return getDateStrFromDate2(date, pattern);
    }

    /**
     * Renders in GMT+8 regardless of the device zone. A null date makes format throw; that is
     * caught here, so null comes back.
     */
    public static String getDateStrFromDate(Date date, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);

        //获取东八区时间
        format.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));

        String str = null;
        try {
            str = format.format(date);
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return str;
    }

    /**
     * Device-zone counterpart of getDateStrFromDate. Paired with the device-zone parsers, it adds
     * no offset shift.
     */
    public static String getDateStrFromDate2(Date date, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        String str = null;
        try {
            str = format.format(date);
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return str;
    }

    /**
     * Takes the millisecond UTC form and shows it in GMT+8: 2019-04-23T16:00:00.000Z with
     * yyyy-MM-dd HH:mm:ss becomes 2019-04-24 00:00:00.
     */
    public static String getDate(String str , String pattern) {
        Date date = getDateFromStr(str);
        return getDateStrFromDate(date, pattern);
    }

    /**
     * The getNewData* wrappers expect the stamp without milliseconds; for example,
     * 2019-04-23T16:00:00Z gives 2019.04.24 00:00:00 here.
     */
    public static String getNewData(String str) {
        return getNewDate(str, "yyyy.MM.dd HH:mm:ss");
    }

    public static String getNewDataNoss(String str) {
        return getNewDate(str, "yyyy.MM.dd HH:mm");
    }

    public static String getNewDataYMD(String str) {
        return getNewDate(str, "yyyy.MM.dd");
    }

    public static String getNewDataYM(String str) {
        return getNewDate(str, "yyyy-MM-dd");
    }

    public static String getNew2Data(String str) {
        return getNewDate(str, "yyyy-MM-dd HH:mm:ss");
    }

    public static String getNewDatayMd(String str) {
        return getNewDate(str, "yyyy-MM-dd");
    }

    public static String getNewDatayMd2(String str) {
        return getNewDate(str, "yyyy-MM-dd HH:mm");
    }

    /**
     * Parses as UTC and renders in GMT+8, so the calendar date moves forward one day for times
     * from 16:00 UTC onward.
     */
    public static String getNewDate(String str , String pattern) {
        Date date = getNewDateFromStr(str);
        return getDateStrFromDate(date, pattern);
    }

    public static String getSignInDate(String str) {
        return getSignInDate(str, "MM.dd");
    }

    /**
     * Reads a plain date as midnight in the device zone, then renders it in GMT+8. The day shown
     * equals the input day only when the device zone is not east of GMT+8; a GMT+9 device turns
     * 2019-04-23 into 04.22.
     */
    public static String getSignInDate(String str , String pattern) {
        Date date = getDateFromStr2(str);
        return getDateStrFromDate(date, pattern);
    }

    /**
     * The wrappers from here to getDateNoTime go through getDate and expect the millisecond stamp.
     * The exceptions are getDateHHmm and getDateYMDSlash, which use getNewDate and so expect the
     * stamp without milliseconds.
     */
    public static String getDate(String str) {
        return getDate(str,"yyyy-MM-dd HH:mm:ss");
    }

    public static String getDate1(String str) {
        return getDate(str, "MM-dd  HH:mm");
    }

    public static String getDateHHmm(String str) {
        return getNewDate(str, "HH:mm");
    }

    public static String getDate2(String str) {
        return getDate(str, "yyyy-MM-dd");
    }

    public static String getDateYMDSlash(String str) {
        return getNewDate(str, "yyyy/MM/dd");
    }

    public static String getDate3(String str) {
        return getDate(str, "yyyy-MM-dd HH:mm");
    }

    public static String getDate4(String str) {
        return getDate(str, "yyyy.MM.dd HH:mm");
    }

    public static String getChangeDate2(String str) {
        return getDate(str, "yyyy-MM-dd");
    }

    public static String getChangeDate(String str) {
        return getDate(str,"yyyy年MM月dd日");
    }

    public static String getChangeDate3(String str) {
        return getDate(str, "yyyy.MM.dd");
    }

    public static String getYearMonthDate(String str) {
        return getDate(str, "yyyy年MM月");
    }

    public static String getDateNoTime(String str) {
        return getDate(str, "yyyy-MM-dd");
    }

    /**
     * 得到若干天后的日期
     * @param day 正数为若干天后，负数为若干天前
     */
    public static Date getDateAfterDay(Date date, int day){
        // Calendar.add carries overflow into month and year and keeps the time of day: 2019-01-31
        // plus 1 gives 2019-02-01, and minus 31 gives 2018-12-31.
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.DAY_OF_MONTH, day);
        date = cal.getTime();
        return date;
    }

    /**
     * 得到若干月后的日期
     * @param month 正数为若干月后，负数为若干月前
     */
    public static Date getDateAfterMonth(Date date, int month){
        // When the target month is shorter, the day is clamped to that month's last day:
        // 2019-01-31 plus 1 month gives 2019-02-28.
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.MONTH, month);
        date = cal.getTime();
        return date;
    }

    /**
     * 封装获取若干天后的日期
     * @param day 正数为若干天后，负数为若干天前
     */
    public static String getDateStrAfterDay(String str, int day) {
        // Parse and format both use the device zone, so the day stays aligned: 2019-04-23 with 10
        // gives 2019-05-03.
        Date date = getDateFromStr2(str);
        date = getDateAfterDay(date, day);
        return getDateStrFromDate2(date,"yyyy-MM-dd");
    }

    /**
     * 封装获取若干月后的日期
     * @param month 正数为若干月后，负数为若干月前
     */
    public static String getDateStrAfterMonth(String str, int month, String pattern) {
        // The same pattern is used to read and to write, so the input must already be in that
        // pattern: 2019-01 with yyyy-MM and 13 months gives 2020-02.
        Date date = getDateFromStr(str, pattern);
        date = getDateAfterMonth(date, month);
        return getDateStrFromDate2(date, pattern);
    }

    /**
     * 日期逆向运算
     */
    public static String getDateStrFromDateStrUndo(String str, String pattern) {
        Date date = null;
        // If this parse fails, date stays null. Formatting it then throws inside the second try,
        // and the method returns null.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
        try {
            date = format.parse(str);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        String dateStr = null;
        SimpleDateFormat format2 = new SimpleDateFormat(pattern);
        try {
            dateStr = format2.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateStr;
    }



}
