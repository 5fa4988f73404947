package com.torvodor.yoop.zdbvender.business.response;

/** 订货商品列表 (Retrofit side): a row is the RPC one with what a chooser enters for it. */
public class QueryOrderGoodsListResponse {

    public static class GoodsDto extends com.torvodor.ypb.proto.visit.response.QueryOrderGoodsListResponse.GoodsDto {
        private int upSale;
        private double cost;
        private String bprodate;
        private String eprodate;
        private int safeday;
        private double miniprice;
        private double hispackprice;
        private double hisbulkprice;
        private int packQty;
        private int bulkQty;
        private int giftNum;
        private int reasonId;
        private String note;
        private String notes;
        /** a goods the user added here, not one the order held already */
        private boolean local;
        private double rawPackPrice;
        private double rawBulkPrice;

        public int getUpSale() { return upSale; }
        public void setUpSale(int upSale) { this.upSale = upSale; }
        public void setRawPackPrice(double rawPackPrice) { this.rawPackPrice = rawPackPrice; }
        public void setRawBulkPrice(double rawBulkPrice) { this.rawBulkPrice = rawBulkPrice; }
        public double getCost() { return cost; }
        public String getBprodate() { return bprodate; }
        public String getEprodate() { return eprodate; }
        public int getSafeday() { return safeday; }
        public double getMiniprice() { return miniprice; }
        public double getHispackprice() { return hispackprice; }
        public double getHisbulkprice() { return hisbulkprice; }
        public int getPackQty() { return packQty; }
        public void setPackQty(int packQty) { this.packQty = packQty; }
        public int getBulkQty() { return bulkQty; }
        public void setBulkQty(int bulkQty) { this.bulkQty = bulkQty; }
        public int getGiftNum() { return giftNum; }
        public void setGiftNum(int giftNum) { this.giftNum = giftNum; }
        public int getReasonId() { return reasonId; }
        public void setReasonId(int reasonId) { this.reasonId = reasonId; }
        public String getNote() { return note; }
        public void setNote(String note) { this.note = note; }
        public String getNotes() { return notes; }
        public void setNotes(String notes) { this.notes = notes; }
        public boolean isLocal() { return local; }
        public void setLocal(boolean local) { this.local = local; }
    }
}
