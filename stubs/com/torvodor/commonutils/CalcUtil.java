// Stand-in for the maker's com.torvodor.commonutils.CalcUtil (exact decimal arithmetic on doubles).
package com.torvodor.commonutils;

import java.math.BigDecimal;

public class CalcUtil {

    public static double plus(double a, double b) {
        return decimal(a).add(decimal(b)).doubleValue();
    }

    public static double minus(double a, double b) {
        return decimal(a).subtract(decimal(b)).doubleValue();
    }

    public static double multiply(double a, double b) {
        return decimal(a).multiply(decimal(b)).doubleValue();
    }

    /**
     * Amount of a line sold in packs and loose units: packPrice*packQty + bulkPrice*bulkQty,
     * formatted with pattern (null: as FormatUtil.formatSum).
     */
    public static String AmountMixed(double packPrice, int packQty, double bulkPrice, double bulkQty, String pattern) {
        double amount = plus(multiply(packPrice, packQty), multiply(bulkPrice, bulkQty));
        return pattern == null ? FormatUtil.formatSum(amount) : FormatUtil.formatNum(amount, pattern);
    }

    private static BigDecimal decimal(double value) {
        return new BigDecimal(Double.toString(value));
    }
}
