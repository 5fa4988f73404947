package com.torvodor.yoop.zdbvender.business.util;

/**
 * 订单状态文字（订单与退货单的状态码相同，见 ReturnOrderStateUtil）
 */
public class OrderStateUtil {
    public static String statusSwitch(int status) {
        return ReturnOrderStateUtil.statusSwitch(status);
    }
}
