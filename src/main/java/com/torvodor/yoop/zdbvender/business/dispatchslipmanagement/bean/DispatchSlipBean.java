package com.torvodor.yoop.zdbvender.business.dispatchslipmanagement.bean;

/**
 * 派车管理列表中的一张送货单（select 只在本机记录是否选中）
 */
public class DispatchSlipBean {
    private long sheetid;
    private long custid;
    private int assignstatus;
    private int sendtype;
    private String senddate;
    private String custname;
    private String deliveryaddress;
    private String carsheetid;
    private String sender;
    private String assigndate;
    private String driver;
    private double goodssum;
    private double weight;
    private double volume;
    private transient boolean select;

    public long getSheetid() {
        return sheetid;
    }

    public long getCustid() {
        return custid;
    }

    public int getAssignstatus() {
        return assignstatus;
    }

    public int getSendtype() {
        return sendtype;
    }

    public String getSenddate() {
        return senddate;
    }

    public String getCustname() {
        return custname;
    }

    public String getDeliveryaddress() {
        return deliveryaddress;
    }

    public String getCarsheetid() {
        return carsheetid;
    }

    public String getSender() {
        return sender;
    }

    public String getAssigndate() {
        return assigndate;
    }

    public String getDriver() {
        return driver;
    }

    public double getGoodssum() {
        return goodssum;
    }

    public double getWeight() {
        return weight;
    }

    public double getVolume() {
        return volume;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
