/*
 * Holds the data for one goods line of an order: its names and units, pack and bulk counts and
 * prices, gift, payment and discount values, stock and ordering limits, promotions and picture. It
 * has no logic of its own, since every field is read and written only through a plain getter and
 * setter. No value is derived from another here, so totalVal, payValue and discValue hold only
 * what callers set. Because it is Serializable, an instance is written out together with its
 * promotion list and PromBean.
 */
package com.torvodor.yoop.zdbvender.business.entity;

import com.torvodor.yoop.zdbvender.business.terminal.PromBean;

import java.io.Serializable;
import java.util.List;

/**
 * 包含了用来处理 整件商品下单 需要的基本信息
 *
 */
public class OrderDetailsGoodsBean implements Serializable {
    /**
     * This is a fixed serial id; changing it makes Java serialization reject instances that were
     * written with the old value.
     */
    private static final long serialVersionUID = 7620435178023928252L;
    private String goosName;
    private String spce;// 规格
    private String packUnit;// 整件 单位
    private int packQty;// 整件 总数
    private double packPrice;// 整件 单价
    private String bulkUnit;// 散件 单位
    private int bulkQty;// 散件 数量
    private double bulkPrice;// 散件 单价
    private int giftNum;// 赠品数量
    private String giftMsg;// 赠品 信息描述
    private double payValue;// 需要付款金额
    private double discValue;// 优惠值
    private int goodsId;
    private long promSheetId;
    private String barcode;

    public int getStockQty() {
        return stockQty;
    }

    public void setStockQty(int stockQty) {
        this.stockQty = stockQty;
    }

    private int stockQty;//库存

    /**
     * Starts at 0, which is none of the codes 1 to 4, until the setter is called.
     */
    private int salePack;//是否销售整件：1表示只销售散件；2表示只销售整件；3表示散件，整件都可以销售；4 表示管理员没有操作销售属性，商家可以自行决定销售的单位
    /**
     * PromBean and the list class supplied must be serializable, or writing an instance fails with
     * NotSerializableException.
     */
    private List<PromBean> promotions;//明细促销属性
    private int minOrderQty; //起订量
    /**
     * For example, 12 here means that 2 packs equal 24 bulk units; nothing in this class converts
     * between the two.
     */
    private int packUnitQty;//整件包含散件数量
    private double beforeDiscTotalVal;//优惠前金额
    private double totalVal;//最终金额
    /**
     * Stays null until setPromBean is called, so callers must check for null before use.
     */
    private PromBean promBean = null;

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoosName() {
        return goosName;
    }

    public void setGoosName(String goosName) {
        this.goosName = goosName;
    }

    public String getSpce() {
        return spce;
    }

    public void setSpce(String spce) {
        this.spce = spce;
    }

    public String getPackUnit() {
        return packUnit;
    }

    public void setPackUnit(String packUnit) {
        this.packUnit = packUnit;
    }

    public int getPackQty() {
        return packQty;
    }

    public void setPackQty(int packQty) {
        this.packQty = packQty;
    }

    public double getPackPrice() {
        return packPrice;
    }

    public void setPackPrice(double packPrice) {
        this.packPrice = packPrice;
    }

    public String getBulkUnit() {
        return bulkUnit;
    }

    public void setBulkUnit(String bulkUnit) {
        this.bulkUnit = bulkUnit;
    }

    public int getBulkQty() {
        return bulkQty;
    }

    public void setBulkQty(int bulkQty) {
        this.bulkQty = bulkQty;
    }

    public double getBulkPrice() {
        return bulkPrice;
    }

    public void setBulkPrice(double bulkPrice) {
        this.bulkPrice = bulkPrice;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public String getGiftMsg() {
        return giftMsg;
    }

    public void setGiftMsg(String giftMsg) {
        this.giftMsg = giftMsg;
    }

    public double getPayValue() {
        return payValue;
    }

    public void setPayValue(double payValue) {
        this.payValue = payValue;
    }

    public double getDiscValue() {
        return discValue;
    }

    public void setDiscValue(double discValue) {
        this.discValue = discValue;
    }

    private String picUrl;// 商品 图片 地址
    private int picVersion;// 商品 图片 版本

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getPicVersion() {
        return picVersion;
    }

    public void setPicVersion(int picVersion) {
        this.picVersion = picVersion;
    }

    /**
     * Static, so it returns the class constant without needing an instance.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    public long getPromSheetId() {
        return promSheetId;
    }

    public void setPromSheetId(long promSheetId) {
        this.promSheetId = promSheetId;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public int getSalePack() {
        return salePack;
    }

    public void setSalePack(int salePack) {
        this.salePack = salePack;
    }

    public List<PromBean> getPromotions() {
        return promotions;
    }

    /**
     * The setter keeps the given list itself, not a copy, so changes made through either reference
     * show in both.
     */
    public void setPromotions(List<PromBean> promotions) {
        this.promotions = promotions;
    }

    public int getMinOrderQty() {
        return minOrderQty;
    }

    public void setMinOrderQty(int minOrderQty) {
        this.minOrderQty = minOrderQty;
    }

    public int getPackUnitQty() {
        return packUnitQty;
    }

    public void setPackUnitQty(int packUnitQty) {
        this.packUnitQty = packUnitQty;
    }

    public double getBeforeDiscTotalVal() {
        return beforeDiscTotalVal;
    }

    public void setBeforeDiscTotalVal(double beforeDiscTotalVal) {
        this.beforeDiscTotalVal = beforeDiscTotalVal;
    }

    public double getTotalVal() {
        return totalVal;
    }

    public void setTotalVal(double totalVal) {
        this.totalVal = totalVal;
    }

    public PromBean getPromBean() {
        return promBean;
    }

    public void setPromBean(PromBean promBean) {
        this.promBean = promBean;
    }

    public int getGiftFlag() {
        return giftFlag;
    }

    public void setGiftFlag(int giftFlag) {
        this.giftFlag = giftFlag;
    }

    /**
     * Defaults to 0 until set, so a fresh instance is not marked as a gift.
     */
    private int giftFlag;//是否是赠品的标识 1为赠品

}
