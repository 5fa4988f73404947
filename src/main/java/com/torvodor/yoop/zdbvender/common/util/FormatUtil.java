package com.torvodor.yoop.zdbvender.common.util;

import android.content.Context;

import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * Number display of the screens (amounts, quantities) and dp to px.
 */
public class FormatUtil {

    /** Amounts: two decimals, rounded half up, e.g. 20 shows "20.00". */
    public static String formatNum(double value) {
        return formatNum(value, "###0.00");
    }

    /** Any DecimalFormat pattern, rounded half up; "####.####" shows 1.5 as "1.5" and 3 as "3". */
    public static String formatNum(double value, String pattern) {
        DecimalFormat format = new DecimalFormat(pattern);
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(value);
    }

    public static int dip2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
