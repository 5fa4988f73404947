package com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean;

import java.io.Serializable;

/** 企业的一名员工（部门选择返回的人员） */
public class EmployeeBean implements Serializable {
    private long userid;
    private String realname;
    private String deptname;

    public long getUserid() {
        return userid;
    }

    public String getRealname() {
        return realname;
    }

    public String getDeptname() {
        return deptname;
    }
}
