package com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.bean;

/** 一单流程的内容 */
public class CheckProcessDetailsBean {
    private long formid;
    private String formname;
    private String applyname;
    private String applytime;
    private String content;
    /** 0 待审批，1 已通过，2 已驳回；auditnotes 审批意见 */
    private int status;
    private String auditnotes;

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

    public String getContent() {
        return content;
    }

    public int getStatus() {
        return status;
    }

    public String getAuditnotes() {
        return auditnotes;
    }
}
