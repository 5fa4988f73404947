package com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean;

import java.io.Serializable;
import java.util.List;

/** 轨迹上的一段停留：status 1 出发，2 途经，3 停留，5 结束；时间 yyyy-MM-dd HH:mm:ss */
public class LocusStatusBean implements Serializable {
    private int status;
    private double latitude;
    private double longitude;
    private String starttime;
    private String endtime;
    private String timedsp;
    private String locataddr;
    private List<CustVisitBean> custvisitlist;

    public int getStatus() {
        return status;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getTimedsp() {
        return timedsp;
    }

    public String getLocataddr() {
        return locataddr;
    }

    public List<CustVisitBean> getCustvisitlist() {
        return custvisitlist;
    }
}
