package com.torvodor.yoop.zdbvender.business.util;

/**
 * 单据状态与文字互换：0 待审核，1 已审核，2 已驳回，3 已完成，4 已取消，7 待代理商审核；"全部" 为 -1
 */
public class ReturnOrderStateUtil {
    private static final int[] CODES = {0, 1, 2, 3, 4, 7};
    private static final String[] NAMES = {"待审核", "已审核", "已驳回", "已完成", "已取消", "待代理商审核"};

    public static String statusSwitch(int status) {
        for (int i = 0; i < CODES.length; i++) {
            if (CODES[i] == status) {
                return NAMES[i];
            }
        }
        return "";
    }

    public static int getStatus(String text) {
        for (int i = 0; i < NAMES.length; i++) {
            if (NAMES[i].equals(text)) {
                return CODES[i];
            }
        }
        return -1;
    }
}
