package com.torvodor.yoop.zdbvender.business.entity;

import com.torvodor.yoop.zdbvender.business.mycustomer.bean.ChargeBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.OrderBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.OrderDetailCacheBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.PromRuleBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One goods line being entered: what the goods screens hand to GoodsDataInputDialog (or an input
 * screen, as an Intent extra) and get back. Quantities are in pack (整件) and bulk (散件) units;
 * stockQty is the stock in bulk units. In a stock report salePackQty/saleBulkQty are the sales and
 * stockPackQty/stockBulkQty the store's stock.
 */
public class GoodsDataValue implements Serializable {
    private static final long serialVersionUID = 1L;

    private int goodsId;
    private String goodsName;
    private int goodsType;
    private String barCode;
    private int status;
    private double minOrderQty;
    private String spec;
    private String bulkUnit;
    private String packUnit;
    private String unit;
    private double bulkPrice;
    private double packPrice;
    private double packUnitQty;
    private int salePack;
    private int isProm;
    private int orderStatus;
    private boolean orderDetails;
    private double stockQty;
    private double packQty;
    private double bulkQty;
    private double giftNum;
    private double salePackQty;
    private double saleBulkQty;
    private double stockPackQty;
    private double stockBulkQty;
    private String notes;
    private String picUrl;
    private int lineNum;
    private int reasonId;
    private String reasonText;
    private double cost;
    private double costPackPrice;
    private double costBulkPrice;
    private double rawPackPrice;
    private double rawBulkPrice;
    private double miniprice;
    private double hispackprice;
    private double hisbulkprice;
    private String bprodate;
    private String eprodate;
    private String producedate;
    private String attacphotourl;
    private int safeday;
    private double safepercent;
    private int stockId;
    private String stockName;
    private String batchId;
    private List<ChargeBean> chargeList;
    private List<PromRuleBean> promRuleList;

    public int getGoodsId() { return goodsId; }
    public void setGoodsId(int goodsId) { this.goodsId = goodsId; }
    public String getGoodsName() { return goodsName; }
    public void setGoodsName(String goodsName) { this.goodsName = goodsName; }
    public void setGoodsType(int goodsType) { this.goodsType = goodsType; }
    public String getBarCode() { return barCode; }
    public void setBarCode(String barCode) { this.barCode = barCode; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public double getMinOrderQty() { return minOrderQty; }
    public void setMinOrderQty(double minOrderQty) { this.minOrderQty = minOrderQty; }
    public String getSpec() { return spec; }
    public void setSpec(String spec) { this.spec = spec; }
    public String getBulkUnit() { return bulkUnit; }
    public void setBulkUnit(String bulkUnit) { this.bulkUnit = bulkUnit; }
    public String getPackUnit() { return packUnit; }
    public void setPackUnit(String packUnit) { this.packUnit = packUnit; }
    public void setUnit(String unit) { this.unit = unit; }
    public double getBulkPrice() { return bulkPrice; }
    public void setBulkPrice(double bulkPrice) { this.bulkPrice = bulkPrice; }
    public double getPackPrice() { return packPrice; }
    public void setPackPrice(double packPrice) { this.packPrice = packPrice; }
    public double getPackUnitQty() { return packUnitQty; }
    public void setPackUnitQty(double packUnitQty) { this.packUnitQty = packUnitQty; }
    /** 1 only bulk, 2 only packs, otherwise both. */
    public int getSalePack() { return salePack; }
    public void setSalePack(int salePack) { this.salePack = salePack; }
    public void setIsProm(int isProm) { this.isProm = isProm; }
    public void setOrderStatus(int orderStatus) { this.orderStatus = orderStatus; }
    public void setOrderDetails(boolean orderDetails) { this.orderDetails = orderDetails; }
    public double getStockQty() { return stockQty; }
    public void setStockQty(double stockQty) { this.stockQty = stockQty; }
    public double getPackQty() { return packQty; }
    public void setPackQty(double packQty) { this.packQty = packQty; }
    public double getBulkQty() { return bulkQty; }
    public void setBulkQty(double bulkQty) { this.bulkQty = bulkQty; }
    public double getGiftNum() { return giftNum; }
    public void setGiftNum(double giftNum) { this.giftNum = giftNum; }
    public double getSalePackQty() { return salePackQty; }
    public void setSalePackQty(double salePackQty) { this.salePackQty = salePackQty; }
    public double getSaleBulkQty() { return saleBulkQty; }
    public void setSaleBulkQty(double saleBulkQty) { this.saleBulkQty = saleBulkQty; }
    public double getStockPackQty() { return stockPackQty; }
    public void setStockPackQty(double stockPackQty) { this.stockPackQty = stockPackQty; }
    public double getStockBulkQty() { return stockBulkQty; }
    public void setStockBulkQty(double stockBulkQty) { this.stockBulkQty = stockBulkQty; }
    public String getNotes() { return notes; }
    public void setNotes(String notes) { this.notes = notes; }
    public String getPicUrl() { return picUrl; }
    public void setPicUrl(String picUrl) { this.picUrl = picUrl; }
    public int getLineNum() { return lineNum; }
    public void setLineNum(int lineNum) { this.lineNum = lineNum; }
    public int getReasonId() { return reasonId; }
    public void setReasonId(int reasonId) { this.reasonId = reasonId; }
    public String getReasonText() { return reasonText; }
    public void setReasonText(String reasonText) { this.reasonText = reasonText; }
    public void setCost(double cost) { this.cost = cost; }
    public double getCostPackPrice() { return costPackPrice; }
    public void setCostPackPrice(double costPackPrice) { this.costPackPrice = costPackPrice; }
    public double getCostBulkPrice() { return costBulkPrice; }
    public void setCostBulkPrice(double costBulkPrice) { this.costBulkPrice = costBulkPrice; }
    public void setRawPackPrice(double rawPackPrice) { this.rawPackPrice = rawPackPrice; }
    public void setRawBulkPrice(double rawBulkPrice) { this.rawBulkPrice = rawBulkPrice; }
    public void setMiniprice(double miniprice) { this.miniprice = miniprice; }
    public void setHispackprice(double hispackprice) { this.hispackprice = hispackprice; }
    public void setHisbulkprice(double hisbulkprice) { this.hisbulkprice = hisbulkprice; }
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
    public void setSafepercent(double safepercent) { this.safepercent = safepercent; }
    public void setStockId(int stockId) { this.stockId = stockId; }
    public String getStockName() { return stockName; }
    public void setStockName(String stockName) { this.stockName = stockName; }
    public String getBatchId() { return batchId; }
    public void setBatchId(String batchId) { this.batchId = batchId; }
    public List<ChargeBean> getChargeList() { return chargeList; }
    public void setChargeList(List<ChargeBean> chargeList) { this.chargeList = chargeList; }
    public List<PromRuleBean> getPromRuleList() { return promRuleList; }
    public void setPromRuleList(List<PromRuleBean> promRuleList) { this.promRuleList = promRuleList; }

    /** The line as the order's draft in the order cache keeps it (reason as para id and text). */
    public static OrderDetailCacheBean toOrderDetailCacheBean(GoodsDataValue v, OrderBean order) {
        OrderDetailCacheBean d = new OrderDetailCacheBean();
        d.setSheetId(order.getSheetId());
        d.setGoodsId(v.goodsId);
        d.setPackQty(v.packQty);
        d.setBulkQty(v.bulkQty);
        d.setGiftQty(v.giftNum);
        d.setPackPrice(v.packPrice);
        d.setBulkPrice(v.bulkPrice);
        d.setParaId(v.reasonId);
        d.setParaValue(v.reasonText);
        d.setBatchId(v.batchId);
        d.setNotes(v.notes);
        d.setLinenum(v.lineNum);
        d.setSafeday(v.safeday);
        d.setProducedate(v.producedate);
        d.setAttacphotourl(v.attacphotourl);
        d.setBprodate(v.bprodate);
        d.setEprodate(v.eprodate);
        d.setChargeList(v.chargeList == null ? new ArrayList<ChargeBean>() : v.chargeList);
        d.setPromRuleList(v.promRuleList == null ? new ArrayList<PromRuleBean>() : v.promRuleList);
        return d;
    }
}
