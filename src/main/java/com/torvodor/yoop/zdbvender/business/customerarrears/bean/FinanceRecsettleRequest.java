package com.torvodor.yoop.zdbvender.business.customerarrears.bean;

import java.io.Serializable;

/** 单据快速结算（general/finance/recsettle/quick）的字段：单号、收款金额、收款方式 */
public class FinanceRecsettleRequest implements Serializable {
    private String sheetid;
    private double recvalue;
    private String paytype;

    public FinanceRecsettleRequest(String sheetid, double recvalue, String paytype) {
        this.sheetid = sheetid;
        this.recvalue = recvalue;
        this.paytype = paytype;
    }

    public String getPaytype() {
        return paytype;
    }

    public double getRecvalue() {
        return recvalue;
    }
}
