package com.torvodor.yoop.zdbvender.business.dispatchslipmanagement.bean;

/**
 * 派车单列表的查询条件：状态、物流类型为 -1 时不限；每页 20 条
 */
public class DispatchSlipListRequest {
    private Long custid;
    private String custquerykey;
    private String sheetquerykey;
    private String sendquerykey;
    private int assignstatus = -1;
    private int sendtype = -1;
    private String bdate;
    private String edate;
    private int pageNum = 1;
    private int pageSize = 20;

    public void setCustid(long custid) {
        this.custid = custid;
    }

    public void setCustquerykey(String custquerykey) {
        this.custquerykey = custquerykey;
    }

    public void setSheetquerykey(String sheetquerykey) {
        this.sheetquerykey = sheetquerykey;
    }

    public void setSendquerykey(String sendquerykey) {
        this.sendquerykey = sendquerykey;
    }

    public void setAssignstatus(int assignstatus) {
        this.assignstatus = assignstatus;
    }

    public void setSendtype(int sendtype) {
        this.sendtype = sendtype;
    }

    public void setBdate(String bdate) {
        this.bdate = bdate;
    }

    public void setEdate(String edate) {
        this.edate = edate;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }
}
