// Stand-in for the maker's com.torvodor.commonutils.DateUtil (date formatting and calendar helpers).
package com.torvodor.commonutils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    private static final String YMD = "yyyy-MM-dd";
    private static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    public static String dateToString(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static String getCurTime(String pattern) {
        return dateToString(new Date(), pattern);
    }

    /** Today plus n days (n may be negative) as yyyy-MM-dd. */
    public static String afterNDayYMD(int n) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, n);
        return dateToString(c.getTime(), YMD);
    }

    /** The day delta days ("1", "-1") after date (yyyy-MM-dd, unpadded accepted; null: today), as yyyy-MM-dd. */
    public static String getNextDay(String date, String delta) {
        Calendar c = date == null ? Calendar.getInstance() : getCalendar(date, YMD);
        c.add(Calendar.DAY_OF_MONTH, Integer.parseInt(delta.trim()));
        return dateToString(c.getTime(), YMD);
    }

    /** Parses date with pattern; an unparsable date gives today. */
    public static Calendar getCalendar(String date, String pattern) {
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(new SimpleDateFormat(pattern, Locale.CHINA).parse(date));
        } catch (ParseException e) {
            LogUtils.e("DateUtil", e, "bad date " + date);
        }
        return c;
    }

    /** "星期一" .. "星期日". */
    public static String getDateOfWeek(Calendar calendar) {
        return WEEK[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** Monday 00:00 of the current week. */
    public static Date getFirstDayOfWeek() {
        Calendar c = today();
        int fromMonday = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        c.add(Calendar.DAY_OF_MONTH, -fromMonday);
        return c.getTime();
    }

    public static Date getFirstdayofMonth() {
        Calendar c = today();
        c.set(Calendar.DAY_OF_MONTH, 1);
        return c.getTime();
    }

    public static Date getFirstdayofYear() {
        Calendar c = today();
        c.set(Calendar.DAY_OF_YEAR, 1);
        return c.getTime();
    }

    private static Calendar today() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }
}
