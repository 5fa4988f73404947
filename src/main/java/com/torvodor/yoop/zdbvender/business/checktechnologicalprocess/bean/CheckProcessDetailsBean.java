package com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.bean;

/** 一单流程的内容 */
public class CheckProcessDetailsBean {
    private long formid;
    private String formname;
    private String applyname;
    private String applytime;
    private String content;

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
}
