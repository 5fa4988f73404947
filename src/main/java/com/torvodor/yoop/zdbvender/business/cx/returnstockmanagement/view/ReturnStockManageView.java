package com.torvodor.yoop.zdbvender.business.cx.returnstockmanagement.view;

import com.torvodor.yoop.zdbvender.business.cx.ongoods.model.CXOrderBean;

import java.util.List;

/** 退仓管理: the return-stock sheets and one sheet's details. */
public interface ReturnStockManageView {
    void showMessage(String msg);

    void queryOrderListSuccess(List<CXOrderBean> list);

    void queryOrderDetailsSuccess(CXOrderBean sheet);
}
