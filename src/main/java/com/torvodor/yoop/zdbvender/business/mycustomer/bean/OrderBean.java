package com.torvodor.yoop.zdbvender.business.mycustomer.bean;

import java.io.Serializable;

/**
 * The order a chooser fills: its sheet (the key of its draft in the order cache), the store, the
 * stock the goods come from and what the confirm screen adds. source 1 from a store visit, 2 from
 * a pending draft, 3 an order that is not kept as a draft.
 */
public class OrderBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private long sheetId;
    private int source;
    private int storeId;
    private String storeName;
    private String contact;
    private String telephone;
    private String storeAddress;
    private int stockId = -1;
    private String stockName;
    private double safepercent;
    private String bprodate;
    private String eprodate;
    private int agentId;
    private String agentName;
    private String deliveryDate;
    private int deptid;
    private String deptname;
    private String note;

    public long getSheetId() { return sheetId; }
    public void setSheetId(long sheetId) { this.sheetId = sheetId; }
    public int getSource() { return source; }
    public void setSource(int source) { this.source = source; }
    public int getStoreId() { return storeId; }
    /** Store ids fit an int; the draft cache and the pending list hand them over as long. */
    public void setStoreId(long storeId) { this.storeId = (int) storeId; }
    public String getStoreName() { return storeName; }
    public void setStoreName(String storeName) { this.storeName = storeName; }
    public String getContact() { return contact; }
    public void setContact(String contact) { this.contact = contact; }
    public String getTelephone() { return telephone; }
    public void setTelephone(String telephone) { this.telephone = telephone; }
    public String getStoreAddress() { return storeAddress; }
    public void setStoreAddress(String storeAddress) { this.storeAddress = storeAddress; }
    public int getStockId() { return stockId; }
    public void setStockId(int stockId) { this.stockId = stockId; }
    public String getStockName() { return stockName; }
    public void setStockName(String stockName) { this.stockName = stockName; }
    public double getSafepercent() { return safepercent; }
    public String getBprodate() { return bprodate; }
    public String getEprodate() { return eprodate; }
    public int getAgentId() { return agentId; }
    public String getAgentName() { return agentName; }
    public String getDeliveryDate() { return deliveryDate; }
    public void setDeliveryDate(String deliveryDate) { this.deliveryDate = deliveryDate; }
    public int getDeptid() { return deptid; }
    public void setDeptid(int deptid) { this.deptid = deptid; }
    public String getDeptname() { return deptname; }
    public void setDeptname(String deptname) { this.deptname = deptname; }
    public String getNote() { return note; }
    public void setNote(String note) { this.note = note; }
}
