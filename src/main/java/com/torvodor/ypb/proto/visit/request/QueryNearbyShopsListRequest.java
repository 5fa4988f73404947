/*
 * Paged request for nearby or all shops, sent as querynearbyshops with a position and a shop name
 * filter.
 */
package com.torvodor.ypb.proto.visit.request;

import com.lib.proto.YoopPageRequest;

/**
 * 查询周边/全部门店信息列表
 *
 */
public class QueryNearbyShopsListRequest extends YoopPageRequest {

    //纬度
    private double latitude;
    //经度
    private double longitude;
    //门店名称
    private String storeName;

    /**
     * Has the same three fields as QueryCurrentUserVisitStoreListRequest and differs only in its
     * message id; unset coordinates read as 0.0.
     */
    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public String getMsgId() {
        return "querynearbyshops";
    }

    public String getStoreName() {
        return storeName;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }
}
