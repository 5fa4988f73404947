package com.torvodor.yoop.zdbvender.business.cx.returnstockmanagement.model;

import java.util.List;

/** 退仓申请: goods of a car stock back into a warehouse (type 1 all goods, 2 the customers' returns). */
public class CreateClearanceRequest {
    private int carstockid;
    private int stockid;
    private int type;
    private String notes;
    private String qty;
    private List<Item> items;

    public CreateClearanceRequest(int carstockid, int stockid, int type, String notes, String qty, List<Item> items) {
        this.carstockid = carstockid;
        this.stockid = stockid;
        this.type = type;
        this.notes = notes;
        this.qty = qty;
        this.items = items;
    }

    public static class Item {
        private int goodsId;
        private int packQty;
        private int bulkQty;

        public Item(int goodsId, int packQty, int bulkQty) {
            this.goodsId = goodsId;
            this.packQty = packQty;
            this.bulkQty = bulkQty;
        }
    }
}
