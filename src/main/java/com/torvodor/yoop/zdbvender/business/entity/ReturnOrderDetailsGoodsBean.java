package com.torvodor.yoop.zdbvender.business.entity;

/** 退货单的一行商品：订单商品行（整件/散件数量与价格）加上退货备注与原因 */
public class ReturnOrderDetailsGoodsBean extends OrderDetailsGoodsBean {
    private String note;
    private int reasonId;

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getReasonId() {
        return reasonId;
    }

    public void setReasonId(int reasonId) {
        this.reasonId = reasonId;
    }
}
