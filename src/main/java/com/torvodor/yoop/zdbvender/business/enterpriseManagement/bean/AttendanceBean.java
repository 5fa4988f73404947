package com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean;

import java.io.Serializable;

/** 一天的考勤：日期、上班与下班打卡时间（未打为空） */
public class AttendanceBean implements Serializable {
    private String date;
    private String signintime;
    private String signouttime;

    public String getDate() {
        return date;
    }

    public String getSignintime() {
        return signintime;
    }

    public String getSignouttime() {
        return signouttime;
    }
}
