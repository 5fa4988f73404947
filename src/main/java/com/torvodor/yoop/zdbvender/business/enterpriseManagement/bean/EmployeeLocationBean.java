package com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean;

import java.io.Serializable;

/** 员工与其最近上报的位置（未上报时 address 为空） */
public class EmployeeLocationBean implements Serializable {
    private long staffid;
    private String realname;
    private String mobileno;
    private String address;

    public long getStaffid() {
        return staffid;
    }

    public String getRealname() {
        return realname;
    }

    public String getMobileno() {
        return mobileno;
    }

    public String getAddress() {
        return address;
    }
}
