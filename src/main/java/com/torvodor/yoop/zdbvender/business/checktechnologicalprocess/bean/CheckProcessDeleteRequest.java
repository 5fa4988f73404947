package com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.bean;

/** 删除一单流程：撤回我申请的单 */
public class CheckProcessDeleteRequest {
    private long formid;

    public void setFormid(long formid) {
        this.formid = formid;
    }
}
