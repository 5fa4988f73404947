package com.torvodor.yoop.zdbvender.business.cx.returnstockmanagement.view;

import com.torvodor.yoop.zdbvender.business.response.QueryStockResponse;

import java.util.List;

/** 申请退仓: the warehouse choice and the way on to the goods. */
public interface ReturnStockApplyView {
    void showLoadingProgress(boolean isShow);

    void showMessage(String msg);

    void queryStockListSuccess(int defaultId, String defaultName);

    void nextStep(boolean isPass);

    void showSelectStockWindow(List<QueryStockResponse.Stock> stockBeanList);
}
