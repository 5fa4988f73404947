package com.torvodor.yoop.zdbvender.business.login.bean;

import com.torvodor.yoop.zdbvender.sqlite.oprationrecord.OprationRecordBean;

import java.util.List;

/**
 * 操作记录上报：设备信息与各操作的使用记录
 */
public class CommitStatisticsRequest {
    private String devbrand;
    private String devmodel;
    private String devno;
    private String devtype;
    private String ip;
    private String os;
    private String osver;
    private List<OprationRecordBean> reclist;

    public void setDevbrand(String devbrand) {
        this.devbrand = devbrand;
    }

    public void setDevmodel(String devmodel) {
        this.devmodel = devmodel;
    }

    public void setDevno(String devno) {
        this.devno = devno;
    }

    public void setDevtype(String devtype) {
        this.devtype = devtype;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setOsver(String osver) {
        this.osver = osver;
    }

    public void setReclist(List<OprationRecordBean> reclist) {
        this.reclist = reclist;
    }
}
