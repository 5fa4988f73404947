package com.torvodor.yoop.zdbvender.business.stockbill.bean;

import java.io.Serializable;

/** 配送单详情 */
public class SendSheetDetailsBean implements Serializable {
    private long sheetid;
}
