package com.torvodor.yoop.zdbvender.business.response;

import java.util.List;

/**
 * 今日任务：当天路线应拜访、已拜访、计划外的门店数，拜访达成率（百分数）与路线上的门店
 */
public class QueryCurrentRouteVisitStoreListResponse {
    private int totalCount;
    private int visitCount;
    private int unplanCount;
    private double visitRate;
    private List<StoreDto> rows;

    /** 路线上的一家门店，字段同我的客户的门店 */
    public static class StoreDto extends QueryCurrentUserVisitStoreListResponse.StoreDto {
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getVisitCount() {
        return visitCount;
    }

    public int getUnplanCount() {
        return unplanCount;
    }

    public double getVisitRate() {
        return visitRate;
    }

    public List<StoreDto> getRows() {
        return rows;
    }
}
