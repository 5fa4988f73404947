/*
 * Paged request for the current user's visit stores, filtered by a position and a shop name and
 * sent as querycuruserstores.
 */
package com.torvodor.ypb.proto.visit.request;

import com.lib.proto.YoopPageRequest;

/**
 * 查询当前用户拜访门店信息列表
 *
 */
public class QueryCurrentUserVisitStoreListRequest extends YoopPageRequest{

    //纬度
    private double latitude;
    //经度
    private double longitude;
    //门店名称
    private String storeName;

    /**
     * The coordinates are primitive doubles that default to 0.0, so an unset position cannot be
     * told apart from a real 0,0 point.
     */
    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Override
    public String getMsgId() {
        return "querycuruserstores";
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
