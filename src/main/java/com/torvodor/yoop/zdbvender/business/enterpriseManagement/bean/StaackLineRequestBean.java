package com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean;

/** 查询某员工某天（yyyy-M-d）的轨迹 */
public class StaackLineRequestBean {
    private long staffid;
    private String searchdate;

    public void setStaffid(long staffid) {
        this.staffid = staffid;
    }

    public void setSearchdate(String searchdate) {
        this.searchdate = searchdate;
    }
}
