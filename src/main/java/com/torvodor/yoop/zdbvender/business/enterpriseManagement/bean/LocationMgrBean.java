package com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean;

import java.io.Serializable;
import java.util.List;

/** 员工某天的轨迹：上报的位置点、停留点和拜访 */
public class LocationMgrBean implements Serializable {
    private List<LocusBean> locuslist;
    private List<LocusStatusBean> locusstatuslist;
    private List<VisitBean> visitlist;

    public List<LocusBean> getLocuslist() {
        return locuslist;
    }

    public List<LocusStatusBean> getLocusstatuslist() {
        return locusstatuslist;
    }

    public List<VisitBean> getVisitlist() {
        return visitlist;
    }
}
