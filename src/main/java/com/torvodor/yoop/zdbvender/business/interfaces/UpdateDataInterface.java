package com.torvodor.yoop.zdbvender.business.interfaces;

import com.torvodor.yoop.zdbvender.business.entity.OrderDetailsBean;
import com.torvodor.yoop.zdbvender.business.entity.ReturnOrderDetailsBean;

/**
 * 详情界面改动单据（审核、取消）后回调列表界面，列表按单号更新对应的行
 */
public interface UpdateDataInterface {
    void updateOrderDataInterface(OrderDetailsBean orderDetailsBean);

    void updateReturnOrderDataInterface(ReturnOrderDetailsBean returnOrderDetailsBean);
}
