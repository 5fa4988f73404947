package com.torvodor.yoop.zdbvender.common.util;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtil {

    public static void dBug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, Exception e, String msg) {
        Log.e(tag, msg, e);
    }
}
