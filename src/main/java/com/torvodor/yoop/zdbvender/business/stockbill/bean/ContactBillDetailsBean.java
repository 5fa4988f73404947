package com.torvodor.yoop.zdbvender.business.stockbill.bean;

import java.io.Serializable;
import java.util.List;

/** 往来单据详情：单据及其商品行 */
public class ContactBillDetailsBean extends ContactBillBean {
    private List<Line> items;

    public List<Line> getItems() {
        return items;
    }

    /** 商品行：整件、散件的数量与单价，赠品，备注 */
    public static class Line implements Serializable {
        private String goodsName;
        private String packUnit;
        private String bulkUnit;
        private double packQty;
        private double bulkQty;
        private double giftQty;
        private double packPrice;
        private double bulkPrice;
        private String notes;

        public String getGoodsName() {
            return goodsName;
        }

        public String getPackUnit() {
            return packUnit;
        }

        public String getBulkUnit() {
            return bulkUnit;
        }

        public double getPackQty() {
            return packQty;
        }

        public double getBulkQty() {
            return bulkQty;
        }

        public double getGiftQty() {
            return giftQty;
        }

        public double getPackPrice() {
            return packPrice;
        }

        public double getBulkPrice() {
            return bulkPrice;
        }

        public String getNotes() {
            return notes;
        }
    }
}
