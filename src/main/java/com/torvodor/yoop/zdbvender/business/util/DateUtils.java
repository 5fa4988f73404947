package com.torvodor.yoop.zdbvender.business.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/** Date strings (yyyy-MM-dd) for the report screens' date ranges. */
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
}
