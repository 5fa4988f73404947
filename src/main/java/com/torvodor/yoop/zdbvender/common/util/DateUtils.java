package com.torvodor.yoop.zdbvender.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
    /** yyyy-MM-dd */
    public static String getDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }
}
