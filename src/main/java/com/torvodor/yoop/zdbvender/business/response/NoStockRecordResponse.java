package com.torvodor.yoop.zdbvender.business.response;

import java.io.Serializable;

/** 缺货记录：哪天哪家客户缺了哪种商品多少 */
public class NoStockRecordResponse implements Serializable {
    private String recorddate;
    private String custname;
    private String goodsname;
    private double qty;
    private String unit;

    public String getRecorddate() {
        return recorddate;
    }

    public String getCustname() {
        return custname;
    }

    public String getGoodsname() {
        return goodsname;
    }

    public double getQty() {
        return qty;
    }

    public String getUnit() {
        return unit;
    }
}
