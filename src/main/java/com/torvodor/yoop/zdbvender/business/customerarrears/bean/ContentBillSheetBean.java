/*
 * One bill in a customer statement, holding its id, amount and matching ERP bill number. It is
 * serializable, so a list of these can travel in a Bundle, as TwoCodeReceiptsActivity reads under
 * "sheet_list".
 */
package com.torvodor.yoop.zdbvender.business.customerarrears.bean;

import java.io.Serializable;

/**
 * 客户对账统计的单据类
 */
public class ContentBillSheetBean implements Serializable{
    private String sheetid;//单据编码
    private double amount;//金额
    private String erpsheetid;//对应ERP单据编号

    /**
     * Sets only the id and amount; erpsheetid stays null until setErpsheetid is called.
     */
    public ContentBillSheetBean(String sheetid, double amount) {
        this.sheetid = sheetid;
        this.amount = amount;
    }

    public String getSheetid() {
        return sheetid;
    }

    public void setSheetid(String sheetid) {
        this.sheetid = sheetid;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getErpsheetid() {
        return erpsheetid;
    }

    public void setErpsheetid(String erpsheetid) {
        this.erpsheetid = erpsheetid;
    }

}
