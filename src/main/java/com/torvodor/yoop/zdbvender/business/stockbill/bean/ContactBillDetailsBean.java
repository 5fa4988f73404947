package com.torvodor.yoop.zdbvender.business.stockbill.bean;

import java.io.Serializable;

/** 往来单据详情 */
public class ContactBillDetailsBean implements Serializable {
    private String sheetid;
}
