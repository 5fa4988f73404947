/*
 * Response listing goods as CarCabinGoodsDto rows; each row may carry CarPromotionDto entries, and
 * each of those may carry CarPromGiftDto entries, giving a three-level tree of plain holders.
 * Unlike the paged responses, it extends plain YoopResponse and types rows as a List of the DTO in
 * both accessors, so no paging fields come with it. QueryCarSaleOrderGoodsResponse uses
 * CarCabinGoodsDto as its row type, so a change to that class changes both responses.
 */
package com.torvodor.ypb.proto.carsale.response;

import com.lib.proto.YoopResponse;

import java.util.List;

public class QueryCarCabinOrderGoodsResponse extends YoopResponse {
    /**
     * Stored and returned by reference; null means rows were never set, which differs from an
     * empty list.
     */
    private List<CarCabinGoodsDto> rows;

    public List<CarCabinGoodsDto> getRows() {
        return this.rows;
    }

    public void setRows(List<CarCabinGoodsDto> rows) {
        this.rows = rows;
    }

    /**
     * 内嵌DTO类
     */
    public static class CarCabinGoodsDto {
        /**
         * barcode is a string, so leading zeros are kept exactly as received.
         */
        private String barcode;
        /**
         * The bulk and pack sides each carry a price, a quantity and a unit name; packUnitQty is a
         * separate integer beside packUnit, and nothing here converts between the two sides.
         */
        private double bulkPrice;
        private int bulkQty;
        private String bulkUnit;
        private int goodsId;
        private String goodsName;
        /**
         * minOrderQty, picVersion and salePack are plain ints with no range check, and each reads
         * 0 when absent.
         */
        private int minOrderQty;
        private double packPrice;
        private int packQty;
        private String packUnit;
        private int packUnitQty;
        /**
         * picUrl and picVersion are held separately; nothing in this class ties a new version to a
         * new URL.
         */
        private String picUrl;
        private int picVersion;
        //  促销列表
        private List<CarPromotionDto> promotions;
        private int salePack;
        private String spec;

        public String getBarcode() {
            return barcode;
        }

        public double getBulkPrice() {
            return bulkPrice;
        }

        public int getBulkQty() {
            return bulkQty;
        }

        public String getBulkUnit() {
            return bulkUnit;
        }

        public int getGoodsId() {
            return goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public int getMinOrderQty() {
            return minOrderQty;
        }

        public double getPackPrice() {
            return packPrice;
        }

        public int getPackQty() {
            return packQty;
        }

        public String getPackUnit() {
            return packUnit;
        }

        public int getPackUnitQty() {
            return packUnitQty;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public int getPicVersion() {
            return picVersion;
        }

        /**
         * Returns the stored list itself, so a caller that modifies it changes this row too.
         */
        public List<CarPromotionDto> getPromotions() {
            return promotions;
        }

        public int getSalePack() {
            return salePack;
        }

        public String getSpec() {
            return spec;
        }

        /**
         * Setters keep their argument as given, including null strings and lists.
         */
        public void setBarcode(String barcode) {
            this.barcode = barcode;
        }

        public void setBulkPrice(double bulkPrice) {
            this.bulkPrice = bulkPrice;
        }

        public void setBulkQty(int bulkQty) {
            this.bulkQty = bulkQty;
        }

        public void setBulkUnit(String bulkUnit) {
            this.bulkUnit = bulkUnit;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setMinOrderQty(int minOrderQty) {
            this.minOrderQty = minOrderQty;
        }

        public void setPackPrice(double packPrice) {
            this.packPrice = packPrice;
        }

        public void setPackQty(int packQty) {
            this.packQty = packQty;
        }

        public void setPackUnit(String packUnit) {
            this.packUnit = packUnit;
        }

        public void setPackUnitQty(int packUnitQty) {
            this.packUnitQty = packUnitQty;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public void setPicVersion(int picVersion) {
            this.picVersion = picVersion;
        }

        public void setPromotions(List<CarPromotionDto> promotions) {
            this.promotions = promotions;
        }

        public void setSalePack(int salePack) {
            this.salePack = salePack;
        }

        public void setSpec(String spec) {
            this.spec = spec;
        }
    }

    /**
     * 促销DTO内嵌类
     */
    public static class CarPromotionDto {
        /**
         * giftFlag, giftWay, preferCond and preferType are bare int codes; this class defines no
         * constants for them and does not check their values.
         */
        private int giftFlag;
        private int giftWay;
        /**
         * Gifts of this promotion, held as CarPromGiftDto entries; null when none were set.
         */
        private List<CarPromGiftDto> gifts;
        /**
         * money, preferValue and preferValue2 are independent doubles; nothing here computes one
         * from another or from qty.
         */
        private double money;
        private int preferCond;
        private int preferType;
        private double preferValue;
        private double preferValue2;
        /**
         * promId is a long, the same type as promSheetId on order lines, so it can be copied there
         * without narrowing.
         */
        private long promId;
        private String promTitle;
        private int qty;

        public int getGiftFlag() {
            return giftFlag;
        }

        public int getGiftWay() {
            return giftWay;
        }

        public List<CarPromGiftDto> getGifts() {
            return gifts;
        }

        public double getMoney() {
            return money;
        }

        public int getPreferCond() {
            return preferCond;
        }

        public int getPreferType() {
            return preferType;
        }

        public double getPreferValue() {
            return preferValue;
        }

        public double getPreferValue2() {
            return preferValue2;
        }

        public long getPromId() {
            return promId;
        }

        public String getPromTitle() {
            return promTitle;
        }

        public int getQty() {
            return qty;
        }

        public void setGiftFlag(int giftFlag) {
            this.giftFlag = giftFlag;
        }

        public void setGiftWay(int giftWay) {
            this.giftWay = giftWay;
        }

        /**
         * Keeps the list reference it is given, so later changes to that list appear in this
         * promotion.
         */
        public void setGifts(List<CarPromGiftDto> gifts) {
            this.gifts = gifts;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public void setPreferCond(int preferCond) {
            this.preferCond = preferCond;
        }

        public void setPreferType(int preferType) {
            this.preferType = preferType;
        }

        public void setPreferValue(double preferValue) {
            this.preferValue = preferValue;
        }

        public void setPreferValue2(double preferValue2) {
            this.preferValue2 = preferValue2;
        }

        public void setPromId(long promId) {
            this.promId = promId;
        }

        public void setPromTitle(String promTitle) {
            this.promTitle = promTitle;
        }

        public void setQty(int qty) {
            this.qty = qty;
        }
    }

    /**
     * 赠品DTO内嵌类
     */
    public static class CarPromGiftDto {
        /**
         * gooodsName keeps the same spelling in the field and both accessors; renaming either side
         * changes the JavaBean property name derived from the getter and setter.
         */
        private String bulkUnit;
        private String gooodsName;
        /**
         * qty sits beside bulkUnit; both are stored without any check, and qty reads 0 when unset.
         */
        private int qty;

        public String getBulkUnit() {
            return bulkUnit;
        }

        public String getGooodsName() {
            return gooodsName;
        }

        public int getQty() {
            return qty;
        }

        public void setBulkUnit(String bulkUnit) {
            this.bulkUnit = bulkUnit;
        }

        public void setGooodsName(String gooodsName) {
            this.gooodsName = gooodsName;
        }

        public void setQty(int qty) {
            this.qty = qty;
        }
    }
}
