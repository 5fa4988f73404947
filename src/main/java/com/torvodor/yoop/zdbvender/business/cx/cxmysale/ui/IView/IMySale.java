package com.torvodor.yoop.zdbvender.business.cx.cxmysale.ui.IView;

import com.torvodor.yoop.zdbvender.business.response.QueryCarsaleOrderResponse;

import java.util.List;

/** The car-sale order list screen as its presenter sees it. */
public interface IMySale {
    void showOrderList(List<QueryCarsaleOrderResponse.CarsaleOrderDto> orders);

    void gotoOrderDetails(int position);
}
