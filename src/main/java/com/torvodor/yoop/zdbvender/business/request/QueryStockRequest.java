package com.torvodor.yoop.zdbvender.business.request;

/** 仓库查询的条件 */
public class QueryStockRequest {
    private int type;

    public void setType(int type) {
        this.type = type;
    }
}
