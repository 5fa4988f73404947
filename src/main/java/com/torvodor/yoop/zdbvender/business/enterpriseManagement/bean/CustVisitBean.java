package com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean;

import java.io.Serializable;

/** 停留点上的一次拜访：抵达和离开的时间 */
public class CustVisitBean implements Serializable {
    private String visittime;
    private String signouttime;

    public String getVisittime() {
        return visittime;
    }

    public String getSignouttime() {
        return signouttime;
    }
}
