package com.torvodor.yoop.zdbvender.business.rebateGoods;

import java.io.Serializable;
import java.util.List;

/** What the server answered to a created order: the sheet, the store's header, the amount and the goods pictures. */
public class OrderSuccessBean implements Serializable {
    private long sheetId;
    private int storeId;
    private String stroeName;
    private String manager;
    private String managerMobile;
    private String address;
    private double payValue;
    private List<PicBean> items;

    public long getSheetId() {
        return sheetId;
    }

    public void setSheetId(long sheetId) {
        this.sheetId = sheetId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public String getStroeName() {
        return stroeName;
    }

    public void setStroeName(String stroeName) {
        this.stroeName = stroeName;
    }

    public String getManager() {
        return manager;
    }

    public void setManager(String manager) {
        this.manager = manager;
    }

    public String getManagerMobile() {
        return managerMobile;
    }

    public void setManagerMobile(String managerMobile) {
        this.managerMobile = managerMobile;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getPayValue() {
        return payValue;
    }

    public void setPayValue(double payValue) {
        this.payValue = payValue;
    }

    public List<PicBean> getItems() {
        return items;
    }

    public void setItems(List<PicBean> items) {
        this.items = items;
    }
}
