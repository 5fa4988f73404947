package com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.bean;

/** 流程审批列表的一单 */
public class CheckProcessListResponseBean {
    private long formid;
    private String formname;
    private String applyname;
    private String applytime;
    /** 0 待审批，1 已通过，2 已驳回 */
    private int status;

    public long getFormid() {
        return formid;
    }

    public String getFormname() {
        return formname;
    }

    public String getApplyname() {
        return applyname;
    }

    public String getApplytime() {
        return applytime;
    }

    public int getStatus() {
        return status;
    }
}
