package com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean;

import java.io.Serializable;

/** 一天的车辆里程：出车、收车里程与行驶公里 */
public class VehicleMileageBean implements Serializable {
    private String date;
    private double startmileage;
    private double endmileage;
    private double distance;

    public String getDate() {
        return date;
    }

    public double getStartmileage() {
        return startmileage;
    }

    public double getEndmileage() {
        return endmileage;
    }

    public double getDistance() {
        return distance;
    }
}
