package com.torvodor.yoop.zdbvender.business.cx.ongoods.model;

import com.torvodor.yoop.zdbvender.business.print.ClearAnceBean;

import java.util.List;

/** A load sheet (上货单): goods taken from the warehouse onto the car; a clearance sheet (退仓单) also with its notes and goods. */
public class CXOrderBean {
    private long sheetId;
    private String createDate;
    private int goodsTypes;
    private int packQty;
    private int bulkQty;
    private String notes;
    private List<ClearAnceBean> items;

    public long getSheetId() {
        return sheetId;
    }

    public String getCreateDate() {
        return createDate;
    }

    public int getGoodsTypes() {
        return goodsTypes;
    }

    public int getPackQty() {
        return packQty;
    }

    public int getBulkQty() {
        return bulkQty;
    }

    public String getNotes() {
        return notes;
    }

    public List<ClearAnceBean> getItems() {
        return items;
    }
}
