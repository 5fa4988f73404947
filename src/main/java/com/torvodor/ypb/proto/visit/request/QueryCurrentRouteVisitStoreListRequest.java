package com.torvodor.ypb.proto.visit.request;

import com.lib.proto.YoopPageRequest;

/**
 * 查询当前线路拜访门店列表 (the stores of the salesman's route, nearest first)
 */
public class QueryCurrentRouteVisitStoreListRequest extends YoopPageRequest {
    //纬度
    private double latitude;
    //经度
    private double longitude;

    @Override
    public String getMsgId() {
        return "querycurroutestores";
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
