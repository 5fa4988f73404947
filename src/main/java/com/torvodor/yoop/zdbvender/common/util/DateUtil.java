package com.torvodor.yoop.zdbvender.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Dates of the query ranges (this week / month / year start at 00:00 of their first day, weeks
 * start on Monday) and of the plan week (the 7 days after today).
 */
public class DateUtil {
    private static final String YMD = "yyyy-MM-dd";
    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private static Calendar today() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal;
    }

    public static Date getFirstDayOfWeek() {
        Calendar cal = today();
        int back = (cal.get(Calendar.DAY_OF_WEEK) + 5) % 7; // days since Monday
        cal.add(Calendar.DAY_OF_MONTH, -back);
        return cal.getTime();
    }

    public static Date getFirstdayofMonth() {
        Calendar cal = today();
        cal.set(Calendar.DAY_OF_MONTH, 1);
        return cal.getTime();
    }

    public static Date getFirstdayofYear() {
        Calendar cal = today();
        cal.set(Calendar.DAY_OF_YEAR, 1);
        return cal.getTime();
    }

    /** Now moved by n days (negative goes back). */
    public static Date afterNDayDate(int n) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, n);
        return cal.getTime();
    }

    /** The day delta ("1", "-1") days from date (yyyy-MM-dd; today when null or unreadable), as yyyy-MM-dd. */
    public static String getNextDay(String date, String delta) {
        Date from = date == null ? null : setDateByString(date, YMD);
        Calendar cal = Calendar.getInstance();
        if (from != null) {
            cal.setTime(from);
        }
        cal.add(Calendar.DAY_OF_MONTH, Integer.parseInt(delta.trim()));
        return toDateTimeString(cal.getTime(), YMD);
    }

    /** The 7 days after today as "MM-dd". */
    public static String[] getCurDateAfterWeekDateDM() {
        return weekAfter("MM-dd");
    }

    /** The 7 days after today as "yyyy-MM-dd". */
    public static String[] getCurDateAfterWeekDateYMD() {
        return weekAfter(YMD);
    }

    private static String[] weekAfter(String pattern) {
        String[] dates = new String[7];
        for (int i = 0; i < 7; i++) {
            dates[i] = toDateTimeString(afterNDayDate(i + 1), pattern);
        }
        return dates;
    }

    public static String getWeekOfDate(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return WEEK[cal.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** Reads "yyyy-MM-dd HH:mm:ss" (or just "yyyy-MM-dd"); null when it is neither. */
    public static Date setDateByString(String text) {
        Date date = setDateByString(text, "yyyy-MM-dd HH:mm:ss");
        return date != null ? date : setDateByString(text, YMD);
    }

    private static Date setDateByString(String text, String pattern) {
        if (text == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern).parse(text.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    public static String toDateTimeString(Date date, String pattern) {
        return date == null ? "" : new SimpleDateFormat(pattern).format(date);
    }

    /** The time of day; pattern null means "HH:mm:ss". */
    public static String toTimeString(Date date, String pattern) {
        return toDateTimeString(date, pattern == null ? "HH:mm:ss" : pattern);
    }
}
