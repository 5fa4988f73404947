package com.torvodor.yoop.zdbvender.business.mycustomer.bean;

import java.io.Serializable;
import java.util.List;

/** An order kept on the device until it is sent (table t_bus_ordercache), with its lines in rows. */
public class OrderCacheBean implements Serializable {
    /** orderType of an order (下单) draft, of a report order (报单) draft and of a junk order (旧货) draft */
    public static final int TYPE_ORDER = 1;
    public static final int TYPE_REPORT = 3;
    public static final int TYPE_JUNK = 4;

    private long sheetId;
    private int eid;
    private int userId;
    private long storeId;
    private String storeName;
    private String contact;
    private String contactTele;
    private String storeAddress;
    private int goodsQty;
    private double orderValue;
    private String disposeDate;
    private int stockId;
    private String stockName;
    private int agentMode;
    private int agenteId;
    private String agenteName;
    private String notes;
    private int orderType;
    private double giftQty;
    private double promQty;
    private double promMoney;
    private double giftmoney;
    private int deptid;
    private String deptname;
    private List<OrderDetailCacheBean> rows;

    public long getSheetId() {
        return sheetId;
    }

    public void setSheetId(long sheetId) {
        this.sheetId = sheetId;
    }

    public int getEid() {
        return eid;
    }

    public void setEid(int eid) {
        this.eid = eid;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public long getStoreId() {
        return storeId;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getContactTele() {
        return contactTele;
    }

    public void setContactTele(String contactTele) {
        this.contactTele = contactTele;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    public int getGoodsQty() {
        return goodsQty;
    }

    public void setGoodsQty(int goodsQty) {
        this.goodsQty = goodsQty;
    }

    public double getOrderValue() {
        return orderValue;
    }

    public void setOrderValue(double orderValue) {
        this.orderValue = orderValue;
    }

    public String getDisposeDate() {
        return disposeDate;
    }

    public void setDisposeDate(String disposeDate) {
        this.disposeDate = disposeDate;
    }

    public int getStockId() {
        return stockId;
    }

    public void setStockId(int stockId) {
        this.stockId = stockId;
    }

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public int getAgentMode() {
        return agentMode;
    }

    public void setAgentMode(int agentMode) {
        this.agentMode = agentMode;
    }

    public int getAgenteId() {
        return agenteId;
    }

    public void setAgenteId(int agenteId) {
        this.agenteId = agenteId;
    }

    public String getAgenteName() {
        return agenteName;
    }

    public void setAgenteName(String agenteName) {
        this.agenteName = agenteName;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public double getGiftQty() {
        return giftQty;
    }

    public void setGiftQty(double giftQty) {
        this.giftQty = giftQty;
    }

    public double getPromQty() {
        return promQty;
    }

    public void setPromQty(double promQty) {
        this.promQty = promQty;
    }

    public double getPromMoney() {
        return promMoney;
    }

    public void setPromMoney(double promMoney) {
        this.promMoney = promMoney;
    }

    public double getGiftmoney() {
        return giftmoney;
    }

    public void setGiftmoney(double giftmoney) {
        this.giftmoney = giftmoney;
    }

    public int getDeptid() {
        return deptid;
    }

    public void setDeptid(int deptid) {
        this.deptid = deptid;
    }

    public String getDeptname() {
        return deptname;
    }

    public void setDeptname(String deptname) {
        this.deptname = deptname;
    }

    public List<OrderDetailCacheBean> getRows() {
        return rows;
    }

    public void setRows(List<OrderDetailCacheBean> rows) {
        this.rows = rows;
    }
}
