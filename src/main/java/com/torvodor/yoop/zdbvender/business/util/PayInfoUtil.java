package com.torvodor.yoop.zdbvender.business.util;

/**
 * 订单付款状态文字：0 未付款，1 部分付款，2 已付款
 */
public class PayInfoUtil {
    public static String payInfoSwitch(int payFlag) {
        switch (payFlag) {
            case 1:
                return "部分付款";
            case 2:
                return "已付款";
            default:
                return "未付款";
        }
    }
}
