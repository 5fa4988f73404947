/*
 * Request object for goods that can be returned, carrying one car stock id; getUrl names its
 * endpoint.
 */
package com.torvodor.yoop.zdbvender.business.cx.returnstockmanagement.model;

import com.torvodor.yoop.zdbvender.business.request.BaseRequest;

/**
 * des:查询可退货商品
 */

public class QueryBackGoodsRequest extends BaseRequest {

    /**
     * carstockid : int
     *
     */

    private int carstockid;

    public int getCarstockid() {
        return carstockid;
    }

    public void setCarstockid(int carstockid) {
        this.carstockid = carstockid;
    }

    @Override
    public String getUrl() {
        // This key is what BaseRequest callers use to tell which endpoint the request belongs to.
        return "querybackgoods";
    }
}
