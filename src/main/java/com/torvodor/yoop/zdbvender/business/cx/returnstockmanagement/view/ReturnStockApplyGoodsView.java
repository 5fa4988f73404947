package com.torvodor.yoop.zdbvender.business.cx.returnstockmanagement.view;

import com.torvodor.yoop.zdbvender.business.cx.common.model.CommitSuccessResponse;
import com.torvodor.yoop.zdbvender.business.cx.returnstockmanagement.model.QueryClearanceGoodsListResponse;

/** 申请退仓: the goods to return and their submit. */
public interface ReturnStockApplyGoodsView {
    void showLoadingProgress(boolean isShow);

    void showMessage(String msg);

    void queryGoodsListSuccess(QueryClearanceGoodsListResponse response, boolean isLastPage);

    void commitSuccess(CommitSuccessResponse response);
}
