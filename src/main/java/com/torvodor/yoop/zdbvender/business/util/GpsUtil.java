package com.torvodor.yoop.zdbvender.business.util;

/** Converts between map coordinate systems. */
public class GpsUtil {

    /** Baidu BD-09 to GCJ-02 (as used by other map apps): {lat, lon}. */
    public static double[] bd09_To_Gcj02(double lat, double lon) {
        double x = lon - 0.0065, y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * Math.PI * 3000.0 / 180.0);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * Math.PI * 3000.0 / 180.0);
        return new double[]{z * Math.sin(theta), z * Math.cos(theta)};
    }
}
