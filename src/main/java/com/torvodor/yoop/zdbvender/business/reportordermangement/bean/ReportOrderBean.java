package com.torvodor.yoop.zdbvender.business.reportordermangement.bean;

import com.torvodor.yoop.zdbvender.business.mycustomer.bean.ChargeBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.GoodsBean;

import java.io.Serializable;
import java.util.List;

/** One report order (报单): the list gives its header figures, its details also its lines and charges. */
public class ReportOrderBean implements Serializable {
    private long sheetid;
    private String storename;
    private String createdate;
    private int status;
    private int goodsqty;
    private double ordervalue;
    /** what its promotions and combinations took off (ordervalue is less it) */
    private double discmoney;
    private String notes;
    /** the report's lines and charges, given by its details only */
    private List<GoodsBean> items;
    private List<ChargeBean> charges;

    public long getSheetid() {
        return sheetid;
    }

    public String getStorename() {
        return storename;
    }

    public String getCreatedate() {
        return createdate;
    }

    public int getStatus() {
        return status;
    }

    public int getGoodsqty() {
        return goodsqty;
    }

    public double getOrdervalue() {
        return ordervalue;
    }

    public double getDiscmoney() {
        return discmoney;
    }

    public String getNotes() {
        return notes;
    }

    public List<GoodsBean> getItems() {
        return items;
    }

    public List<ChargeBean> getCharges() {
        return charges;
    }
}
