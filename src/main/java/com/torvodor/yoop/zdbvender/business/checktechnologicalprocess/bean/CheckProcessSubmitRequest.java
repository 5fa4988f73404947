package com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.bean;

/** 提交一单流程：重新提交被驳回的单 */
public class CheckProcessSubmitRequest {
    private long formid;

    public void setFormid(long formid) {
        this.formid = formid;
    }
}
