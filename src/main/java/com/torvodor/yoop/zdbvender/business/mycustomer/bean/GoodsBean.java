package com.torvodor.yoop.zdbvender.business.mycustomer.bean;

import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.business.choosegoods.entity.GoodsValue;
import com.torvodor.yoop.zdbvender.business.entity.GoodsDataValue;
import com.torvodor.yoop.zdbvender.business.response.QueryOrderGoodsListResponse;

import java.io.Serializable;
import java.util.List;

/**
 * A goods of the order-taking choosers (报单, 旧货) with what the user entered for it: quantities in
 * packs (整件) and bulk units (散件), gifts in bulk units, notes, charges and the promotion rules that
 * apply to it. Stock is in bulk units.
 */
public class GoodsBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private int goodsId;
    private int venderId;
    private String goodsName;
    private String barCode;
    private String spec;
    private double minOrderQty;
    private double packPrice;
    private double bulkPrice;
    private double costPackPrice;
    private double costBulkPrice;
    private String packUnit;
    private String bulkUnit;
    private double packUnitQty;
    private String picUrl;
    private int picVersion;
    private int salePack;
    private double stockQty;
    private int isOnSale;
    private int status;
    private int havprom;
    private double cost;
    private String bprodate;
    private String eprodate;
    private String producedate;
    private String attacphotourl;
    private int safeday;
    private double miniprice;
    private double hispackprice;
    private double hisbulkprice;
    private int packQty;
    private double bulkQty;
    private double giftQty;
    private String notes;
    private int lineNum;
    private int reasonId;
    private String reasonText;
    private String batchId;
    private List<ChargeBean> chargeList;
    private List<PromRuleBean> promRuleList;
    private double stockPackQty;
    private double stockBulkQty;
    private double oldpackprice;
    private double oldbulkprice;
    private boolean replenishmentgoods;

    public int getGoodsId() { return goodsId; }
    public void setGoodsId(int goodsId) { this.goodsId = goodsId; }
    public void setVenderId(int venderId) { this.venderId = venderId; }
    public String getGoodsName() { return goodsName; }
    public void setGoodsName(String goodsName) { this.goodsName = goodsName; }
    public String getBarCode() { return barCode; }
    public void setBarCode(String barCode) { this.barCode = barCode; }
    public String getSpec() { return spec; }
    public void setSpec(String spec) { this.spec = spec; }
    public double getMinOrderQty() { return minOrderQty; }
    public void setMinOrderQty(double minOrderQty) { this.minOrderQty = minOrderQty; }
    public double getPackPrice() { return packPrice; }
    public void setPackPrice(double packPrice) { this.packPrice = packPrice; }
    public double getBulkPrice() { return bulkPrice; }
    public void setBulkPrice(double bulkPrice) { this.bulkPrice = bulkPrice; }
    public double getCostPackPrice() { return costPackPrice; }
    public void setCostPackPrice(double costPackPrice) { this.costPackPrice = costPackPrice; }
    public double getCostBulkPrice() { return costBulkPrice; }
    public void setCostBulkPrice(double costBulkPrice) { this.costBulkPrice = costBulkPrice; }
    public String getPackUnit() { return packUnit; }
    public void setPackUnit(String packUnit) { this.packUnit = packUnit; }
    public String getBulkUnit() { return bulkUnit; }
    public void setBulkUnit(String bulkUnit) { this.bulkUnit = bulkUnit; }
    public double getPackUnitQty() { return packUnitQty; }
    public void setPackUnitQty(double packUnitQty) { this.packUnitQty = packUnitQty; }
    public String getPicUrl() { return picUrl; }
    public void setPicUrl(String picUrl) { this.picUrl = picUrl; }
    public void setPicVersion(int picVersion) { this.picVersion = picVersion; }
    public int getSalePack() { return salePack; }
    public void setSalePack(int salePack) { this.salePack = salePack; }
    public double getStockQty() { return stockQty; }
    public void setStockQty(double stockQty) { this.stockQty = stockQty; }
    public int getIsOnSale() { return isOnSale; }
    public void setIsOnSale(int isOnSale) { this.isOnSale = isOnSale; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public int getHavprom() { return havprom; }
    public double getCost() { return cost; }
    public void setCost(double cost) { this.cost = cost; }
    public String getBprodate() { return bprodate; }
    public void setBprodate(String bprodate) { this.bprodate = bprodate; }
    public String getEprodate() { return eprodate; }
    public void setEprodate(String eprodate) { this.eprodate = eprodate; }
    public String getProducedate() { return producedate; }
    public void setProducedate(String producedate) { this.producedate = producedate; }
    public String getAttacphotourl() { return attacphotourl; }
    public void setAttacphotourl(String attacphotourl) { this.attacphotourl = attacphotourl; }
    public int getSafeday() { return safeday; }
    public void setSafeday(int safeday) { this.safeday = safeday; }
    public double getMiniprice() { return miniprice; }
    public void setMiniprice(double miniprice) { this.miniprice = miniprice; }
    public double getHispackprice() { return hispackprice; }
    public void setHispackprice(double hispackprice) { this.hispackprice = hispackprice; }
    public double getHisbulkprice() { return hisbulkprice; }
    public void setHisbulkprice(double hisbulkprice) { this.hisbulkprice = hisbulkprice; }
    public int getPackQty() { return packQty; }
    public void setPackQty(int packQty) { this.packQty = packQty; }
    public double getBulkQty() { return bulkQty; }
    public void setBulkQty(double bulkQty) { this.bulkQty = bulkQty; }
    public double getGiftQty() { return giftQty; }
    public void setGiftQty(double giftQty) { this.giftQty = giftQty; }
    /** The gift quantity under the name the order lines use for it. */
    public double getGiftNum() { return giftQty; }
    public String getNotes() { return notes; }
    public void setNotes(String notes) { this.notes = notes; }
    public int getLineNum() { return lineNum; }
    public void setLineNum(int lineNum) { this.lineNum = lineNum; }
    public int getReasonId() { return reasonId; }
    public void setReasonId(int reasonId) { this.reasonId = reasonId; }
    public String getReasonText() { return reasonText; }
    public void setReasonText(String reasonText) { this.reasonText = reasonText; }
    public String getBatchId() { return batchId; }
    public void setBatchId(String batchId) { this.batchId = batchId; }
    public List<ChargeBean> getChargeList() { return chargeList; }
    public void setChargeList(List<ChargeBean> chargeList) { this.chargeList = chargeList; }
    public List<PromRuleBean> getPromRuleList() { return promRuleList; }
    public void setPromRuleList(List<PromRuleBean> promRuleList) { this.promRuleList = promRuleList; }
    /** The store's own stock as reported (报库存): whole packs and bulk units. */
    public double getStockPackQty() { return stockPackQty; }
    public void setStockPackQty(double stockPackQty) { this.stockPackQty = stockPackQty; }
    public double getStockBulkQty() { return stockBulkQty; }
    public void setStockBulkQty(double stockBulkQty) { this.stockBulkQty = stockBulkQty; }
    /** The prices the goods had when handed in to the chooser. */
    public void setOldpackprice(double oldpackprice) { this.oldpackprice = oldpackprice; }
    public void setOldbulkprice(double oldbulkprice) { this.oldbulkprice = oldbulkprice; }
    /** A line taken from the replenishment advice (补货建议). */
    public boolean isReplenishmentgoods() { return replenishmentgoods; }
    public void setReplenishmentgoods(boolean replenishmentgoods) { this.replenishmentgoods = replenishmentgoods; }

    /** A goods of a goods-list page, nothing entered yet; prices start as the cost prices. */
    public static GoodsBean copyFrom(QueryOrderGoodsListResponse.GoodsDto dto) {
        GoodsBean g = new GoodsBean();
        g.venderId = dto.getVenderId();
        g.goodsId = dto.getGoodsId();
        g.goodsName = dto.getGoodsName();
        g.barCode = dto.getBarCode();
        g.minOrderQty = dto.getMinOrderQty();
        g.spec = dto.getSpec();
        g.packPrice = g.costPackPrice = dto.getPackPrice();
        g.bulkPrice = g.costBulkPrice = dto.getBulkPrice();
        g.packUnit = dto.getPackUnit();
        g.bulkUnit = dto.getBulkUnit();
        g.packUnitQty = dto.getPackUnitQty();
        g.picUrl = dto.getPicUrl();
        g.picVersion = dto.getPicVersion();
        g.salePack = dto.getSalePack();
        g.stockQty = dto.getStockQty();
        g.isOnSale = dto.getUpSale();
        g.havprom = dto.getPromotions() != null && !dto.getPromotions().isEmpty() ? 1 : 0;
        g.cost = dto.getCost();
        g.bprodate = dto.getBprodate();
        g.eprodate = dto.getEprodate();
        g.safeday = dto.getSafeday();
        g.miniprice = dto.getMiniprice();
        g.hispackprice = dto.getHispackprice();
        g.hisbulkprice = dto.getHisbulkprice();
        return g;
    }

    /** A goods the replenishment advice proposes, with its advised packs and bulk units. */
    public static GoodsBean copyFrom(GoodsValue v) {
        GoodsBean g = new GoodsBean();
        g.goodsId = v.getGoodsId();
        g.goodsName = v.getGoodsName();
        g.barCode = v.getBarCode();
        g.minOrderQty = v.getMinOrderQty();
        g.spec = v.getSpec();
        g.packPrice = g.costPackPrice = v.getPackPrice();
        g.bulkPrice = g.costBulkPrice = v.getBulkPrice();
        g.packUnit = v.getPackUnit();
        g.bulkUnit = v.getBulkUnit();
        g.packUnitQty = v.getPackUnitQty();
        g.picUrl = v.getPicUrl();
        g.salePack = v.getSalePack();
        g.stockQty = v.getStockQty();
        g.isOnSale = v.getUpSale();
        g.packQty = v.getPackqty();
        g.bulkQty = v.getBulkqty();
        g.replenishmentgoods = v.isReplenishmentgoods();
        return g;
    }

    /** The line as the goods entry screens take it; the order's stock and its dates when it gives them. */
    public static GoodsDataValue toGoodsDataValue(GoodsBean g, OrderBean order) {
        GoodsDataValue v = new GoodsDataValue();
        v.setGoodsId(g.goodsId);
        v.setGoodsName(g.goodsName);
        v.setBarCode(g.barCode);
        v.setStatus(g.isOnSale);
        v.setMinOrderQty(g.minOrderQty);
        v.setSpec(g.spec);
        v.setBulkUnit(g.bulkUnit);
        v.setPackUnit(g.packUnit);
        v.setBulkPrice(g.bulkPrice);
        v.setPackPrice(g.packPrice);
        v.setPackUnitQty(g.packUnitQty);
        v.setSalePack(g.salePack);
        v.setStockQty(g.stockQty);
        v.setPackQty(g.packQty);
        v.setBulkQty(g.bulkQty);
        v.setGiftNum(g.giftQty);
        v.setNotes(g.notes);
        v.setPicUrl(g.picUrl);
        v.setLineNum(g.lineNum);
        v.setReasonId(g.reasonId);
        v.setReasonText(g.reasonText);
        v.setCost(g.cost);
        v.setCostPackPrice(g.costPackPrice);
        v.setCostBulkPrice(g.costBulkPrice);
        v.setBprodate(g.bprodate);
        v.setEprodate(g.eprodate);
        v.setProducedate(g.producedate);
        v.setAttacphotourl(g.attacphotourl);
        v.setSafeday(g.safeday);
        v.setMiniprice(g.miniprice);
        v.setHispackprice(g.hispackprice);
        v.setHisbulkprice(g.hisbulkprice);
        v.setBatchId(g.batchId);
        v.setChargeList(g.chargeList);
        v.setPromRuleList(g.promRuleList);
        if (order != null) {
            v.setStockId(order.getStockId());
            v.setStockName(order.getStockName());
            v.setSafepercent(order.getSafepercent());
        }
        return v;
    }

    /** Bulk units ordered: packs times units per pack plus bulk units. */
    private static double orderedUnits(GoodsBean g) {
        return g.packQty * g.packUnitQty + g.bulkQty;
    }

    /** Splits bulk units into whole packs [0] and the units left [1]. */
    private static double[] split(GoodsBean g, double units) {
        if (g.packUnitQty <= 0) {
            return new double[]{0, units};
        }
        double packs = Math.floor(units / g.packUnitQty);
        return new double[]{packs, units - packs * g.packUnitQty};
    }

    /** The gift entered by hand, as [packs, units]. */
    public static double[] getGiftQty(GoodsBean g) {
        return split(g, g.giftQty);
    }

    /** The gift the goods' promotions give for what is ordered, as [packs, units]. */
    public static double[] getPromQty(GoodsBean g) {
        double units = 0;
        if (g.promRuleList != null) {
            for (PromRuleBean r : g.promRuleList) {
                if (r.getDisctype() == PromRuleBean.DISC_GIFT) {
                    units += r.times(orderedUnits(g)) * r.getDiscvalue();
                }
            }
        }
        return split(g, units);
    }

    /** The money the goods' promotions take off for what is ordered. */
    public static double getPromMoney(GoodsBean g) {
        double money = 0;
        if (g.promRuleList != null) {
            for (PromRuleBean r : g.promRuleList) {
                if (r.getDisctype() == PromRuleBean.DISC_MONEY) {
                    money += r.times(orderedUnits(g)) * r.getDiscvalue();
                }
            }
        }
        return money;
    }

    /** "2箱3瓶" for what is ordered; empty when nothing is. */
    public static String getOrderQty(GoodsBean g) {
        String s = "";
        if (g.packQty > 0) {
            s += g.packQty + g.packUnit;
        }
        if (g.bulkQty > 0) {
            s += FormatUtil.formatNum(g.bulkQty, "####.####") + g.bulkUnit;
        }
        return s;
    }

    /** The line's amount less the promotion money, "¥…"; empty when nothing is ordered. */
    public static String getTotalFee(GoodsBean g, double promMoney) {
        double fee = g.packQty * g.packPrice + g.bulkQty * g.bulkPrice;
        return fee > 0 ? "¥" + FormatUtil.formatSum(fee - promMoney) : "";
    }
}
