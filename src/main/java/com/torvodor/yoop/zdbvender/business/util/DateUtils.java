package com.torvodor.yoop.zdbvender.business.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/** Date strings (yyyy-MM-dd) for the report screens' date ranges, and times of the track screen. */
public class DateUtils {
    /** The first day of last month. */
    public static String getPreMonthFirstDay() {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, -1);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        return new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
    }

    /** The last day of last month. */
    public static String getPreMonthLastDay() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.add(Calendar.DATE, -1);
        return new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());
    }

    /** "yyyy-MM-dd HH:mm:ss" (month and day may be unpadded) in seconds since 1970; 0 when it can't be read. */
    public static int StringToTimestamp(String time) {
        try {
            return (int) (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime() / 1000);
        } catch (ParseException e) {
            return 0;
        }
    }

    /** The HH:mm of "yyyy-MM-dd HH:mm:ss"; "" for none. */
    public static String cutTimehm(String time) {
        return time == null || time.length() < 16 ? "" : time.substring(11, 16);
    }
}
