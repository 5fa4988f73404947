// Stand-in for the maker's com.torvodor.commonutils.StringUtil (string checks).
package com.torvodor.commonutils;

public class StringUtil {

    /** True for null, empty or whitespace only. */
    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }
}
