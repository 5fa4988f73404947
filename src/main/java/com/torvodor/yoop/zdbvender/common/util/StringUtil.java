package com.torvodor.yoop.zdbvender.common.util;

public class StringUtil {
    /** True for null, "" and text of blanks only. */
    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }
}
