// Stand-in for Baidu Location SDK's com.baidu.location.BDLocation (one position fix).
package com.baidu.location;

public class BDLocation {

    double latitude;
    double longitude;
    float radius;
    String addrStr;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    /** The address, or null when the option did not ask for one. */
    public String getAddrStr() {
        return addrStr;
    }
}
