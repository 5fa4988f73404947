package com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean;

import java.io.Serializable;

/** 一次门店拜访：抵达（签到）和离开（签退）的时间、位置、地址和与门店的偏差距离（米） */
public class VisitBean implements Serializable {
    private String custname;
    private String visittime;
    private double signlatitude;
    private double signlongitude;
    private String signaddr;
    private int visitdistance;
    private String signouttime;
    private double signoutlatitude;
    private double signoutlongitude;
    private String signoutaddr;
    private int signoutdistance;

    public String getCustname() {
        return custname;
    }

    public String getVisittime() {
        return visittime;
    }

    public double getSignlatitude() {
        return signlatitude;
    }

    public double getSignlongitude() {
        return signlongitude;
    }

    public String getSignaddr() {
        return signaddr;
    }

    public int getVisitdistance() {
        return visitdistance;
    }

    public String getSignouttime() {
        return signouttime;
    }

    public double getSignoutlatitude() {
        return signoutlatitude;
    }

    public double getSignoutlongitude() {
        return signoutlongitude;
    }

    public String getSignoutaddr() {
        return signoutaddr;
    }

    public int getSignoutdistance() {
        return signoutdistance;
    }
}
