package com.torvodor.yoop.zdbvender.business.request;

/** 门店签到 / 签退 (type 1 拜访计划, 2 巡店; signtype 0 签到, 1 签退) */
public class VisitStoreSignRequest {
    private int storeId;
    private int type;
    private double curLatitude;
    private double curLongitude;
    private String curBaiduAddr;
    private String notes;
    private int signtype;

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setCurLatitude(double curLatitude) {
        this.curLatitude = curLatitude;
    }

    public void setCurLongitude(double curLongitude) {
        this.curLongitude = curLongitude;
    }

    public String getCurBaiduAddr() {
        return curBaiduAddr;
    }

    public void setCurBaiduAddr(String curBaiduAddr) {
        this.curBaiduAddr = curBaiduAddr;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setSigntype(int signtype) {
        this.signtype = signtype;
    }
}
