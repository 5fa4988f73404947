package com.torvodor.yoop.zdbvender.business.cx.cxmysale.ui.IView;

import com.torvodor.yoop.zdbvender.business.response.QueryCarsaleOrderDetailResponse;

/** The car-sale order details screen as its presenter sees it. */
public interface ISaleDetails {
    void showOrderDerails(QueryCarsaleOrderDetailResponse response);
}
