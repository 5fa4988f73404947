package com.torvodor.yoop.zdbvender.business.mycustomer.bean;

import java.io.Serializable;
import java.util.List;

/** A line of an order kept on the device (table t_bus_orderdetailcache). */
public class OrderDetailCacheBean implements Serializable {
    private long sheetId;
    private int goodsId;
    private double bulkQty;
    private double packQty;
    private double giftQty;
    private double bulkPrice;
    private double packPrice;
    private int paraId;
    private String paraValue;
    private String batchId;
    private String notes;
    private int linenum;
    private int safeday;
    private String producedate;
    private String attacphotourl;
    private int replenishmentgoods;
    private String bprodate;
    private String eprodate;
    private List<ChargeBean> chargeList;
    private List<PromRuleBean> promRuleList;

    public long getSheetId() {
        return sheetId;
    }

    public void setSheetId(long sheetId) {
        this.sheetId = sheetId;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public double getBulkQty() {
        return bulkQty;
    }

    public void setBulkQty(double bulkQty) {
        this.bulkQty = bulkQty;
    }

    public double getPackQty() {
        return packQty;
    }

    public void setPackQty(double packQty) {
        this.packQty = packQty;
    }

    public double getGiftQty() {
        return giftQty;
    }

    public void setGiftQty(double giftQty) {
        this.giftQty = giftQty;
    }

    public double getBulkPrice() {
        return bulkPrice;
    }

    public void setBulkPrice(double bulkPrice) {
        this.bulkPrice = bulkPrice;
    }

    public double getPackPrice() {
        return packPrice;
    }

    public void setPackPrice(double packPrice) {
        this.packPrice = packPrice;
    }

    public int getParaId() {
        return paraId;
    }

    public void setParaId(int paraId) {
        this.paraId = paraId;
    }

    public String getParaValue() {
        return paraValue;
    }

    public void setParaValue(String paraValue) {
        this.paraValue = paraValue;
    }

    public String getBatchId() {
        return batchId;
    }

    public void setBatchId(String batchId) {
        this.batchId = batchId;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public int getLinenum() {
        return linenum;
    }

    public void setLinenum(int linenum) {
        this.linenum = linenum;
    }

    public int getSafeday() {
        return safeday;
    }

    public void setSafeday(int safeday) {
        this.safeday = safeday;
    }

    public String getProducedate() {
        return producedate;
    }

    public void setProducedate(String producedate) {
        this.producedate = producedate;
    }

    public String getAttacphotourl() {
        return attacphotourl;
    }

    public void setAttacphotourl(String attacphotourl) {
        this.attacphotourl = attacphotourl;
    }

    public int getReplenishmentgoods() {
        return replenishmentgoods;
    }

    public void setReplenishmentgoods(int replenishmentgoods) {
        this.replenishmentgoods = replenishmentgoods;
    }

    public String getBprodate() {
        return bprodate;
    }

    public void setBprodate(String bprodate) {
        this.bprodate = bprodate;
    }

    public String getEprodate() {
        return eprodate;
    }

    public void setEprodate(String eprodate) {
        this.eprodate = eprodate;
    }

    public List<ChargeBean> getChargeList() {
        return chargeList;
    }

    public void setChargeList(List<ChargeBean> chargeList) {
        this.chargeList = chargeList;
    }

    public List<PromRuleBean> getPromRuleList() {
        return promRuleList;
    }

    public void setPromRuleList(List<PromRuleBean> promRuleList) {
        this.promRuleList = promRuleList;
    }
}
