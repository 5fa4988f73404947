package com.torvodor.yoop.zdbvender.business.dispatchslipmanagement.view;

import com.torvodor.yoop.zdbvender.business.dispatchslipmanagement.bean.DispatchSlipBean;

import java.util.List;

/** 派车单列表页 */
public interface DispatchSlipListView {
    void onSuccess(List<DispatchSlipBean> list);

    void onFail(String msg);
}
