package com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.view;

/** 流程审批的回调 */
public interface CheckProcessDetailsView {
    void onSuccess(com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.bean.CheckProcessDetailsBean details);

    void onShow(String msg);

    void onFailure(String msg);
}
