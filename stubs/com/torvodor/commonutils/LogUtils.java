// Stand-in for the maker's com.torvodor.commonutils.LogUtils (logging through android.util.Log).
package com.torvodor.commonutils;

import android.util.Log;

public class LogUtils {

    public static void dBug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, Throwable e, String msg) {
        Log.e(tag, String.valueOf(msg), e);
    }
}
