package com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.trochoid.view;

import com.torvodor.yoop.zdbvender.business.enterpriseManagement.bean.LocationMgrBean;

/** 员工轨迹页 */
public interface SalesManTrackView {
    void onSuccess(LocationMgrBean bean);

    void onFailure(String msg);

    void onShow(String msg);
}
