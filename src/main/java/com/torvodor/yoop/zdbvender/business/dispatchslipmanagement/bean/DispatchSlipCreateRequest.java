package com.torvodor.yoop.zdbvender.business.dispatchslipmanagement.bean;

/**
 * 派车：所选送货单（逗号分隔的单号）交给一位送货员、司机与车辆；物流类型 -1 为未选
 */
public class DispatchSlipCreateRequest {
    private String carsheetid;
    private String sheetids;
    private String sender;
    private int userid;
    private String driver;
    private String busnum;
    private String senddate;
    private String expressid;
    private int sendtype = -1;
    private String expressname;

    public void setCarsheetid(String carsheetid) {
        this.carsheetid = carsheetid;
    }

    public void setSheetids(String sheetids) {
        this.sheetids = sheetids;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public void setDriver(String driver) {
        this.driver = driver;
    }

    public void setBusnum(String busnum) {
        this.busnum = busnum;
    }

    public void setSenddate(String senddate) {
        this.senddate = senddate;
    }

    public void setExpressid(String expressid) {
        this.expressid = expressid;
    }

    public void setSendtype(int sendtype) {
        this.sendtype = sendtype;
    }

    public void setExpressname(String expressname) {
        this.expressname = expressname;
    }
}
