package com.torvodor.yoop.zdbvender.business.junkmanagement.bean;

import com.torvodor.yoop.zdbvender.business.mycustomer.bean.GoodsBean;

import java.io.Serializable;

/** A goods line of a junk order as it is sent: quantities, prices, production date and notes. */
public class CreateJunkOrderRequestGoodsBean implements Serializable {
    private int goodsid;
    private int packqty;
    private double bulkqty;
    private double packprice;
    private double bulkprice;
    private String producedate;
    private String notes;

    public CreateJunkOrderRequestGoodsBean(GoodsBean g) {
        goodsid = g.getGoodsId();
        packqty = g.getPackQty();
        bulkqty = g.getBulkQty();
        packprice = g.getPackPrice();
        bulkprice = g.getBulkPrice();
        producedate = g.getProducedate();
        notes = g.getNotes();
    }

    public int getGoodsid() {
        return goodsid;
    }
}
