package com.torvodor.yoop.zdbvender.business.junkmanagement.bean;

import com.torvodor.yoop.zdbvender.business.mycustomer.bean.GoodsBean;

import java.util.List;

/**
 * A junk (旧货) order the salesman took back from a store: goods count, value and status (0 待入库,
 * 1 已入库); its details also give the store, the notes and the goods lines.
 */
public class JunkOrderBean {
    private long sheetId;
    private String storeName;
    private String sheetDate;
    private int goodsQty;
    private double orderValue;
    private String statusName;
    private int status;
    private int storeId;
    private String notes;
    private List<GoodsBean> items;

    public long getSheetId() {
        return sheetId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getSheetDate() {
        return sheetDate;
    }

    public int getGoodsQty() {
        return goodsQty;
    }

    public double getOrderValue() {
        return orderValue;
    }

    public String getStatusName() {
        return statusName;
    }

    public int getStatus() {
        return status;
    }

    public int getStoreId() {
        return storeId;
    }

    public String getNotes() {
        return notes;
    }

    public List<GoodsBean> getItems() {
        return items;
    }
}
