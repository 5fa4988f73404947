/*
 * Holds the detail of one car-sale order: a flat header of strings, amounts and ids, plus a list
 * of CarsaleGoodsDto lines. Each field has a getter and a setter, with no logic between them. Data
 * goes in only through the setters and comes out through the getters; nothing is validated, parsed
 * or derived, so dates stay strings and amounts stay as given. Fields never set keep their Java
 * defaults: null for the strings and the item list, and 0 for every numeric field. The nested line
 * class is static, so its instances are created and kept independently of any enclosing response.
 */
package com.torvodor.ypb.proto.carsale.response;

import com.lib.proto.YoopResponse;

import java.util.List;

/**
 * Adds order-level fields on top of the YoopResponse base. It declares no constructor, so only the
 * implicit no-argument one exists and every field starts at its default value.
 */
public class QueryCarsaleOrderDetailResponse extends YoopResponse {
    /**
     * Kept as text; the setter does not check it against the stated pattern, so a value in any
     * other form is stored unchanged and any parsing falls to the reader.
     */
    private String buildDate; // (string, optional): 制单日期,格式"yyyy-MM-dd" ,
    private String contact; // (string, optional): 联系人 ,
    /**
     * Held as a double, so arithmetic on it follows binary floating point: 0.1 + 0.2 evaluates to
     * 0.30000000000000004, and amounts computed by different routes may not compare equal. The
     * same holds for the other amount fields here.
     */
    private double econAmount; // (number, optional): 实收金额 ,
    /**
     * Null until setItems is called. Once set, getItems returns this very list object, not a copy,
     * so adding or removing lines through either reference changes the response. An empty list
     * stays empty rather than becoming null.
     */
    private List<CarsaleGoodsDto> items; // (Array[CarsaleGoodsDto], optional),
    private String notes; // (string, optional): 备注 ,
    /**
     * Reads 0.0 both when the amount is zero and when it was never set; the class keeps no flag to
     * tell these two cases apart.
     */
    private double retAmount; // (number, optional): 应退金额 ,
    private double saleAmount; // (number, optional): 应收金额 ,
    private double saleRealAmount; // (number, optional): 实收金额 ,
    /**
     * A long, so ids up to 9223372036854775807 fit; it reads 0 when never set.
     */
    private long sheetId; // (integer, optional): 单据ID ,
    /**
     * A bare int with no check on the setter, so any code is accepted; 0 means either that code or
     * that no value arrived.
     */
    private int status; // (integer, optional): 单据状态 ,
    private String stockName; // (string, optional): 仓库名称 ,
    private String storeAddress; // (string, optional): 地址 ,
    private String storeName; // (string, optional): 门店名称 ,
    private String telephone; // (string, optional): 电话

    public String getBuildDate() {
        return buildDate;
    }

    public String getContact() {
        return contact;
    }

    public double getEconAmount() {
        return econAmount;
    }

    public List<CarsaleGoodsDto> getItems() {
        return items;
    }

    public String getNotes() {
        return notes;
    }

    public double getRetAmount() {
        return retAmount;
    }

    public double getSaleAmount() {
        return saleAmount;
    }

    public double getSaleRealAmount() {
        return saleRealAmount;
    }

    public long getSheetId() {
        return sheetId;
    }

    public int getStatus() {
        return status;
    }

    public String getStockName() {
        return stockName;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setBuildDate(String buildDate) {
        this.buildDate = buildDate;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setEconAmount(double econAmount) {
        this.econAmount = econAmount;
    }

    /**
     * Stores the reference passed in; passing null puts the lines back into the unset state.
     */
    public void setItems(List<CarsaleGoodsDto> items) {
        this.items = items;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setRetAmount(double retAmount) {
        this.retAmount = retAmount;
    }

    public void setSaleAmount(double saleAmount) {
        this.saleAmount = saleAmount;
    }

    public void setSaleRealAmount(double saleRealAmount) {
        this.saleRealAmount = saleRealAmount;
    }

    public void setSheetId(long sheetId) {
        this.sheetId = sheetId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }


    /**
     * One line of the order. Most quantities come as a bulk/pack pair of ints held side by side,
     * and nothing here relates one member of a pair to the other or to packUnitQty.
     */
    public static class CarsaleGoodsDto{
        private String barcode; // (string, optional): 条码 ,
        /**
         * A double that is stored and returned unchanged; this class gives it no fixed meaning as
         * either a rate or an amount.
         */
        private double discValue; // (number, optional): 优惠折扣 ,
        /**
         * Donated quantities are independent of the sale, order and return quantities; setting one
         * pair leaves every other pair as it was.
         */
        private int donateBulkQty; // (integer, optional): 捐赠赠送散货数量 ,
        private int donatePackQty; // (integer, optional): 捐赠赠送整货数量 ,
        private String gift; // (string, optional): 组合赠品单据号 ,
        /**
         * A plain int flag with no check on its values; it is 0 when never set.
         */
        private int giftFlag; // (integer, optional): 赠品标记 ,
        private int giftQty; // (integer, optional): 赠品数量 ,
        private String giftUnit; // (string, optional): 赠品单位 ,
        private String goodsName; // (string, optional): 商品名称 ,
        private int inBulkQty; // (integer, optional): 散货数量 ,
        private int inPackQty; // (integer, optional): 整货数量 ,
        /**
         * The order, out and owe counts are separate fields: setting outPackQty does not change
         * owePackQty or orderPackQty, and no setter recomputes one count from the others.
         */
        private int orderBulkQty; // (integer, optional): 确定订货量（散货） ,
        private int orderPackQty; // (integer, optional): 确定订货量（整货） ,
        private int outBulkQty; // (integer, optional): 已出库量（散货） ,
        private int outPackQty; // (integer, optional): 已出库量（整货） ,
        private int oweBulkQty; // (integer, optional): 欠货数量（散货） ,
        private int owePackQty; // (integer, optional): 欠货数量（整货） ,
        /**
         * An int kept apart from the pair fields; no quantity in this class is converted between
         * pack and bulk units through it.
         */
        private int packUnitQty; // (integer, optional): 箱卷装量 ,
        /**
         * picUrl and picVersion are set separately; nothing here joins them into one address or
         * checks that they belong together.
         */
        private String picUrl; // (string, optional): 商品图片路径 ,
        private int picVersion; // (integer, optional): 商品图片版本 ,
        /**
         * A long id that reads 0 both when the value was never set and when the line carries no
         * promotion.
         */
        private long promSheetId; // (integer, optional): 促销单号,
        /**
         * A double like the other prices, so 1.500 and 1.5 are the same stored value and no
         * decimal scale is kept.
         */
        private double retBulkPrice; // (number, optional): 单品退货价（散货） ,
        private int retBulkQty; // (integer, optional): 退货数量（散货） ,
        private String retBulkUnit; // (string, optional): 退货单位（散货） ,
        private double retPackPrice; // (number, optional): 单品退货价（整货） ,
        private int retPackQty; // (integer, optional): 退货数量（整货） ,
        private double saleBulkPrice; // (number, optional): 基准价（散货） ,
        private int saleBulkQty; // (integer, optional): 基准数量（散货） ,
        private String saleBulkUnit; // (string, optional): 基准单位（散货） ,
        private double salePackPrice; // (number, optional): 基准价（整货） ,
        private int salePackQty; // (integer, optional): 基准数量（整货） ,
        private String salePackUnit; // (string, optional): 基准单位（整货）
        /**
         * Free-form text, unlike packUnitQty, which is an int; the two are not cross-checked.
         */
        private String spec;//规格（中包装量）

        public String getBarcode() {
            return barcode;
        }

        public double getDiscValue() {
            return discValue;
        }

        public int getDonateBulkQty() {
            return donateBulkQty;
        }

        public int getDonatePackQty() {
            return donatePackQty;
        }

        public String getGift() {
            return gift;
        }

        public int getGiftFlag() {
            return giftFlag;
        }

        public int getGiftQty() {
            return giftQty;
        }

        public String getGiftUnit() {
            return giftUnit;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public int getInBulkQty() {
            return inBulkQty;
        }

        public int getInPackQty() {
            return inPackQty;
        }

        public int getOrderBulkQty() {
            return orderBulkQty;
        }

        public int getOrderPackQty() {
            return orderPackQty;
        }

        public int getOutBulkQty() {
            return outBulkQty;
        }

        public int getOutPackQty() {
            return outPackQty;
        }

        public int getOweBulkQty() {
            return oweBulkQty;
        }

        public int getOwePackQty() {
            return owePackQty;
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

        public long getPromSheetId() {
            return promSheetId;
        }

        public double getRetBulkPrice() {
            return retBulkPrice;
        }

        public int getRetBulkQty() {
            return retBulkQty;
        }

        public String getRetBulkUnit() {
            return retBulkUnit;
        }

        public double getRetPackPrice() {
            return retPackPrice;
        }

        public int getRetPackQty() {
            return retPackQty;
        }

        public double getSaleBulkPrice() {
            return saleBulkPrice;
        }

        public int getSaleBulkQty() {
            return saleBulkQty;
        }

        public String getSaleBulkUnit() {
            return saleBulkUnit;
        }

        public double getSalePackPrice() {
            return salePackPrice;
        }

        public int getSalePackQty() {
            return salePackQty;
        }

        public String getSalePackUnit() {
            return salePackUnit;
        }

        public String getSpec() {
            return spec;
        }

        public void setBarcode(String barcode) {
            this.barcode = barcode;
        }

        public void setDiscValue(double discValue) {
            this.discValue = discValue;
        }

        public void setDonateBulkQty(int donateBulkQty) {
            this.donateBulkQty = donateBulkQty;
        }

        public void setDonatePackQty(int donatePackQty) {
            this.donatePackQty = donatePackQty;
        }

        public void setGift(String gift) {
            this.gift = gift;
        }

        public void setGiftFlag(int giftFlag) {
            this.giftFlag = giftFlag;
        }

        public void setGiftQty(int giftQty) {
            this.giftQty = giftQty;
        }

        public void setGiftUnit(String giftUnit) {
            this.giftUnit = giftUnit;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setInBulkQty(int inBulkQty) {
            this.inBulkQty = inBulkQty;
        }

        public void setInPackQty(int inPackQty) {
            this.inPackQty = inPackQty;
        }

        public void setOrderBulkQty(int orderBulkQty) {
            this.orderBulkQty = orderBulkQty;
        }

        public void setOrderPackQty(int orderPackQty) {
            this.orderPackQty = orderPackQty;
        }

        public void setOutBulkQty(int outBulkQty) {
            this.outBulkQty = outBulkQty;
        }

        public void setOutPackQty(int outPackQty) {
            this.outPackQty = outPackQty;
        }

        public void setOweBulkQty(int oweBulkQty) {
            this.oweBulkQty = oweBulkQty;
        }

        public void setOwePackQty(int owePackQty) {
            this.owePackQty = owePackQty;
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

        public void setPromSheetId(long promSheetId) {
            this.promSheetId = promSheetId;
        }

        public void setRetBulkPrice(double retBulkPrice) {
            this.retBulkPrice = retBulkPrice;
        }

        public void setRetBulkQty(int retBulkQty) {
            this.retBulkQty = retBulkQty;
        }

        public void setRetBulkUnit(String retBulkUnit) {
            this.retBulkUnit = retBulkUnit;
        }

        public void setRetPackPrice(double retPackPrice) {
            this.retPackPrice = retPackPrice;
        }

        public void setRetPackQty(int retPackQty) {
            this.retPackQty = retPackQty;
        }

        public void setSaleBulkPrice(double saleBulkPrice) {
            this.saleBulkPrice = saleBulkPrice;
        }

        public void setSaleBulkQty(int saleBulkQty) {
            this.saleBulkQty = saleBulkQty;
        }

        public void setSaleBulkUnit(String saleBulkUnit) {
            this.saleBulkUnit = saleBulkUnit;
        }

        public void setSalePackPrice(double salePackPrice) {
            this.salePackPrice = salePackPrice;
        }

        public void setSalePackQty(int salePackQty) {
            this.salePackQty = salePackQty;
        }

        public void setSalePackUnit(String salePackUnit) {
            this.salePackUnit = salePackUnit;
        }

        public void setSpec(String spec) {
            this.spec = spec;
        }
    }
}
