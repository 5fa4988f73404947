package com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.view;

/** 流程审批的回调 */
public interface CheckProcessListView {
    void onSuccess(java.util.List<com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.bean.CheckProcessListResponseBean> list);

    void onShow(String msg);

    void onFailure(String msg);
}
