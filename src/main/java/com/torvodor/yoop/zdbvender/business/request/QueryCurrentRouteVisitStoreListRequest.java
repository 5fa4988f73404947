package com.torvodor.yoop.zdbvender.business.request;

/**
 * 今日任务：当前位置（用于算各门店的距离）
 */
public class QueryCurrentRouteVisitStoreListRequest {
    private double latitude;
    private double longitude;

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
