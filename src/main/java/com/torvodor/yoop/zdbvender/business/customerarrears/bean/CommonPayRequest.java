/*
 * Request body for the common payment call: commonPay in CustomerarrearService posts one of these
 * as its body. It names the customer, the bill and its type, the amount, the payment method and
 * flags, and a list of bill sheets that each carry their own amount. It only holds values and
 * checks none of them, so callers must fill the fields that the chosen payflag needs.
 */
package com.torvodor.yoop.zdbvender.business.customerarrears.bean;

import java.util.List;

public class CommonPayRequest {
    private long custid;//  客户编码
    private String paytype;//  支付方式 WEIBAI-微百付 WXPAY-微信支付  ALIPAY-阿里支付
    private String sheettype;// 单据类型 1、代收款；2、调整单
    private long sheetid;//  单据编码
    private String codefilename;//  打印参数
    /**
     * No code here ties this total to the sum of the amounts in sheetlists; the caller keeps the
     * two consistent.
     */
    private double payamount;//总价格
    private String authcode; // 条形码值
    private String subject;//需要消费的物品信息  格式：商品名称,商品ods号,数量
    private String width;//是否分单
    private String notes;//备注
    private String payfield;//支付标志
    /**
     * A plain int with no range check, so a value outside the listed codes is stored and sent
     * unchanged.
     */
    private int payflag;////支付标识1、在线支付；2、扫码支付；3、代付款；4、调整单;5、补打单据6、补打回单;9代陈列;10订货7、领货售货
    /**
     * Each entry's sheetid is a String, unlike the long sheetid field above, and each entry
     * carries its own amount.
     */
    private List<ContentBillSheetBean> sheetlists;
    


    public int getPayflag() {
        return payflag;
    }

    public void setPayflag(int payflag) {
        this.payflag = payflag;
    }

    public long getCustid() {
        return custid;
    }

    public void setCustid(long custid) {
        this.custid = custid;
    }

    public String getPaytype() {
        return paytype;
    }

    public void setPaytype(String paytype) {
        this.paytype = paytype;
    }

    public String getSheettype() {
        return sheettype;
    }

    public void setSheettype(String sheettype) {
        this.sheettype = sheettype;
    }


    public String getCodefilename() {
        return codefilename;
    }

    public void setCodefilename(String codefilename) {
        this.codefilename = codefilename;
    }

    public long getSheetid() {
        return sheetid;
    }

    public void setSheetid(long sheetid) {
        this.sheetid = sheetid;
    }

    public double getPayamount() {
        return payamount;
    }

    public void setPayamount(double payamount) {
        this.payamount = payamount;
    }

    public String getAuthcode() {
        return authcode;
    }

    public void setAuthcode(String authcode) {
        this.authcode = authcode;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getPayfield() {
        return payfield;
    }

    public void setPayfield(String payfield) {
        this.payfield = payfield;
    }

    public List<ContentBillSheetBean> getSheetlists() {
        return sheetlists;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show up in this
     * request.
     */
    public void setSheetlists(List<ContentBillSheetBean> sheetids) {
        this.sheetlists = sheetids;
    }
}
