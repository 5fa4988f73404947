package com.torvodor.yoop.zdbvender.business.mycustomer.bean;

import java.io.Serializable;

/** A goods of a combination promotion of an order (table t_bus_ven_prom_goods_cache). */
public class PromGoodsBean implements Serializable {
    private long id;
    private long sheetid;
    private long proid;
    private long discid;
    private int goodsid;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getSheetid() {
        return sheetid;
    }

    public void setSheetid(long sheetid) {
        this.sheetid = sheetid;
    }

    public long getProid() {
        return proid;
    }

    public void setProid(long proid) {
        this.proid = proid;
    }

    public long getDiscid() {
        return discid;
    }

    public void setDiscid(long discid) {
        this.discid = discid;
    }

    public int getGoodsid() {
        return goodsid;
    }

    public void setGoodsid(int goodsid) {
        this.goodsid = goodsid;
    }
}
