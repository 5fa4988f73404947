package com.torvodor.yoop.zdbvender.business.request;

/**
 * 我的客户：按门店名过滤、按离当前位置的距离排序的一页客户
 */
public class QueryCurrentUserVisitStoreListRequest {
    private String storeName;
    private double latitude;
    private double longitude;
    private int pageNo;
    private int pageSize;

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
