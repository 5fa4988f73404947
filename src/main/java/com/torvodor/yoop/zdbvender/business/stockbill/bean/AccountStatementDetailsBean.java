package com.torvodor.yoop.zdbvender.business.stockbill.bean;

import java.io.Serializable;
import java.util.List;

/** 对账单详情：其中的往来单据 */
public class AccountStatementDetailsBean implements Serializable {
    private List<ContactBillBean> items;

    public List<ContactBillBean> getItems() {
        return items;
    }
}
