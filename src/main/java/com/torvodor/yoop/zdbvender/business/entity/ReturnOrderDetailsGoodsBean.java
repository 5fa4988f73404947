package com.torvodor.yoop.zdbvender.business.entity;

/**
 * 退货单的一行商品：订单商品行（整件/散件数量与价格）加上退货备注与原因；在商品选择中加上的一行为新商品，
 * 带着赠品数、备注、上架状态与原价
 */
public class ReturnOrderDetailsGoodsBean extends OrderDetailsGoodsBean {
    private String note;
    private int reasonId;
    private boolean newGoods;
    private int giftqty;
    private String notes;
    private int upSale;
    private double rawPackPrice;
    private double rawBulkPrice;

    public boolean isNewGoods() {
        return newGoods;
    }

    public void setNewGoods(boolean newGoods) {
        this.newGoods = newGoods;
    }

    public int getGiftqty() {
        return giftqty;
    }

    public void setGiftqty(int giftqty) {
        this.giftqty = giftqty;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public int getUpSale() {
        return upSale;
    }

    public void setUpSale(int upSale) {
        this.upSale = upSale;
    }

    public double getRawPackPrice() {
        return rawPackPrice;
    }

    public double getRawBulkPrice() {
        return rawBulkPrice;
    }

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
