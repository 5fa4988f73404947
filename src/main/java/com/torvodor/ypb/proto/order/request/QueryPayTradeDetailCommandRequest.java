/*
 * Request for the payment trade detail of one order, identified by vender ID, sheet ID and an
 * order type string. getMsgId returns paytradedetail.
 */
package com.torvodor.ypb.proto.order.request;

import com.lib.proto.YoopRequest;

/**
 * 查询支付交易详情请求
 */
public class QueryPayTradeDetailCommandRequest extends YoopRequest {
    
    /**
     * 商家编号
     */
    private int venderId;
    /**
     * 订单号
     */
    private long sheetId;
    /**
     * 订单类型
     */
    private String orderType;

    public int getVenderId() {
        return venderId;
    }

    public void setVenderId(int venderId) {
        this.venderId = venderId;
    }

    public long getSheetId() {
        return sheetId;
    }

    public void setSheetId(long sheetId) {
        this.sheetId = sheetId;
    }

    /**
     * A free String with no fixed set of values in this class. It is null until set.
     */
    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    @Override
    public String getMsgId() {
        return "paytradedetail";
    }
    
    
}
