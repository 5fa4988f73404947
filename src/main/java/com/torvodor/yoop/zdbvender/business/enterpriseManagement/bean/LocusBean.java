package com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean;

import java.io.Serializable;

/** 轨迹上的一个上报位置 */
public class LocusBean implements Serializable {
    private double latitude;
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
