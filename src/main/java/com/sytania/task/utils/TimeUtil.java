/*
 * Converts between server date strings, Date objects and display strings with SimpleDateFormat
 * instances created inside each method, shifts dates by days or months with Calendar, and counts
 * whole days between two dates. Most parse and format failures are caught and printed, returning
 * null, though getDateTrue returns the current time. getDate chains the ISO-style parse with
 * formatting in GMT+8.
 */
package com.sytania.task.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class TimeUtil {

    public static SimpleDateFormat sdf;

    public static Date getDateTrue(String dateStr) {
        // Starts as the current time, so a failed parse returns now instead of null as
        // getDateFromStr2 does.
        Date date = new Date();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        try {
            date = sdf.parse(dateStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    public static Date getDateFromStr(String dateStr) {

        // Turning the trailing Z into " UTC" lets the Z pattern letter read it as a zone name, so
        // a value ending in ".123Z" is parsed as UTC; a null string throws here before the try.
        dateStr = dateStr.replace("Z", " UTC");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z");

        Date date = null;
        try {
            date = sdf.parse(dateStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;

    }

    public static Date getDateFromStr2(String dateStr) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        Date date = null;
        try {
            date = sdf.parse(dateStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;

    }

    public static String getDateStrFromDate(Date date, String format) {

        SimpleDateFormat sdf = new SimpleDateFormat(format);

        // Output is always rendered in GMT+8 whatever the device zone, unlike getDateStrFromDate2,
        // which uses the default zone.
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));

        String dateStr = null;
        try {
            dateStr = sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateStr;

    }

    public static String getDateStrFromDate2(Date date, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);

        String dateStr = null;
        try {
            dateStr = sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateStr;

    }

    public static String getDate(String dateStr, String format) {
        // If parsing fails, the null date makes format throw inside the try, so the result is
        // null.
        Date date = getDateFromStr(dateStr);
        return getDateStrFromDate(date, format);
    }

    //0000-00-00 00:00:00
    public static String getDate(String dateStr) {
        return getDate(dateStr, "yyyy-MM-dd HH:mm:ss");
    }

    public static String getChangeDate(String dateStr) {
        return getDate(dateStr, "yyyy年MM月dd日");
    }


    public static String getYearMonthDate(String dateStr) {
        return getDate(dateStr, "yyyy年MM月");
    }

    public static String getDateNoTime(String dateStr) {
        return getDate(dateStr, "yyyy-MM-dd");
    }

    public static Date getDateAfterDay(Date date, int day) {
        Calendar cal = Calendar.getInstance();
        // Calendar.add carries over month and year boundaries, and a negative day count moves
        // back.
        cal.setTime(date);
        cal.add(Calendar.DATE, day);
        date = cal.getTime();

        return date;
    }

    public static String getDateStrAfterDay(String dateStr, int day) {
        // Expects "yyyy-MM-dd"; an unparsable string gives a null date, which getDateAfterDay
        // cannot accept.
        Date date = getDateFromStr2(dateStr);
        date = getDateAfterDay(date, day);
        dateStr = getDateStrFromDate2(date, "yyyy-MM-dd");
        return dateStr;
    }

    public static Date getDateAfterMonth(Date date, int month) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Adding months clamps the day, so day 31 plus one month lands on the last day of a
        // shorter month.
        cal.add(Calendar.MONTH, month);
        date = cal.getTime();

        return date;
    }

    public static String getDateStrAfterMonth(Date date, int month) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.MONTH, month);
        date = getDateAfterMonth(date, month);
        return getDateStrFromDate2(date, "yyyy-MM-dd");
    }

    public static long getTimeDistance(Date t1, Date t2) {
        long diffDays = 0;
        Calendar oneCalendar = Calendar.getInstance();
        oneCalendar.setTime(t1);
        Calendar twoCalendar = Calendar.getInstance();
        twoCalendar.setTime(t2);
        long timeOne = oneCalendar.getTimeInMillis();
        long timeTwo = twoCalendar.getTimeInMillis();
        long diff = timeOne - timeTwo;
        // Positive when t1 is later; integer division truncates toward zero, so 36 hours gives 1
        // and minus 36 hours gives -1.
        long day = diff / 1000 / 60 / 60 / 24;
        diffDays = day;
        return diffDays;
    }

}
