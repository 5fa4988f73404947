package com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.view;

/** 流程审批的回调 */
public interface TaskCountView {
    void onSuccess(int count);

    void onShow(String msg);

    void onFailure(String msg);
}
