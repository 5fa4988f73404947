package com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.bean;

/** 审批一单：auditresult 为 "pass"（通过）或 "reject"（驳回） */
public class CheckProcessAuditRequest {
    private long formid;
    private String auditresult;
    private String auditnotes;

    public void setFormid(long formid) {
        this.formid = formid;
    }

    public String getAuditresult() {
        return auditresult;
    }

    public void setAuditresult(String auditresult) {
        this.auditresult = auditresult;
    }

    public void setAuditnotes(String auditnotes) {
        this.auditnotes = auditnotes;
    }
}
