// Stand-in for the maker's com.torvodor.commonutils.FormatUtil (number rounding and formatting).
package com.torvodor.commonutils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class FormatUtil {

    /** Rounds half-up to the given number of decimals. */
    public static double formatHalfUp(double value, int scale) {
        return new BigDecimal(Double.toString(value)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    /** Money: thousands separators and two decimals, e.g. 1234.5 -> "1,234.50". */
    public static String formatSum(double value) {
        return formatNum(value, "#,##0.00");
    }

    /** Up to two decimals, no trailing zeros. */
    public static String formatNum(double value) {
        return formatNum(value, "0.##");
    }

    /** Formats with a DecimalFormat pattern, rounding half-up; the integer part is never empty. */
    public static String formatNum(double value, String pattern) {
        DecimalFormat format = new DecimalFormat(pattern);
        format.setRoundingMode(RoundingMode.HALF_UP);
        if (format.getMinimumIntegerDigits() == 0) {
            format.setMinimumIntegerDigits(1);
        }
        return format.format(new BigDecimal(Double.toString(value)));
    }

    /** The plain value without trailing zeros, e.g. 2.50 -> "2.5", 3.0 -> "3". */
    public static String formatDoubleValueUselessZero(double value) {
        BigDecimal decimal = new BigDecimal(Double.toString(value)).stripTrailingZeros();
        return decimal.signum() == 0 ? "0" : decimal.toPlainString();
    }
}
