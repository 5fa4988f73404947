package com.torvodor.yoop.zdbvender.business.terminal;

import java.io.Serializable;

/**
 * One goods line of a terminal (car-sale) bill for printing: sold (s), returned (r), ordered (o),
 * in (i), out (c), given (g) and owed (d) quantities in packs and bulk units, the discount, the gift
 * sheet and the line's pay value, as PrintBill (bill type 0) prints them.
 */
public class GoodsBean implements Serializable {

    private String goodsbarcode;
    private String goodsName;
    private String bulkUnit;
    private String packUnit;
    private String spec;
    private double sbulkPrice;
    private int sbulkQty;
    private double spackPrice;
    private int spackQty;
    private double rbulkPrice;
    private int rbulkQty;
    private double rpackPrice;
    private int rpackQty;
    private int obulkQty;
    private int opackQty;
    private int ibulkQty;
    private int ipackQty;
    private int cbulkQty;
    private int cpackQty;
    private int gbulkQty;
    private int gpackQty;
    private int dbulkQty;
    private int dpackQty;
    private double disAmount;
    private String gift;
    private double payValue;
    private int goodsId;
    private int minOrderQty;
    private double bulkPrice;
    private double packPrice;
    private int bulkQty;
    private int packQty;
    private int packUnitQty;
    private int salePack;
    private String picUrl;
    private int picVersion;
    private double beforeDiscTotalVal;
    private double totalVal;
    private String barCode;
    private boolean select;
    private long promSheetId;

    public String getGoodsbarcode() {
        return goodsbarcode;
    }

    public void setGoodsbarcode(String goodsbarcode) {
        this.goodsbarcode = goodsbarcode;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getBulkUnit() {
        return bulkUnit;
    }

    public void setBulkUnit(String bulkUnit) {
        this.bulkUnit = bulkUnit;
    }

    public String getPackUnit() {
        return packUnit;
    }

    public void setPackUnit(String packUnit) {
        this.packUnit = packUnit;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public double getSbulkPrice() {
        return sbulkPrice;
    }

    public void setSbulkPrice(double sbulkPrice) {
        this.sbulkPrice = sbulkPrice;
    }

    public int getSbulkQty() {
        return sbulkQty;
    }

    public void setSbulkQty(int sbulkQty) {
        this.sbulkQty = sbulkQty;
    }

    public double getSpackPrice() {
        return spackPrice;
    }

    public void setSpackPrice(double spackPrice) {
        this.spackPrice = spackPrice;
    }

    public int getSpackQty() {
        return spackQty;
    }

    public void setSpackQty(int spackQty) {
        this.spackQty = spackQty;
    }

    public double getRbulkPrice() {
        return rbulkPrice;
    }

    public void setRbulkPrice(double rbulkPrice) {
        this.rbulkPrice = rbulkPrice;
    }

    public int getRbulkQty() {
        return rbulkQty;
    }

    public void setRbulkQty(int rbulkQty) {
        this.rbulkQty = rbulkQty;
    }

    public double getRpackPrice() {
        return rpackPrice;
    }

    public void setRpackPrice(double rpackPrice) {
        this.rpackPrice = rpackPrice;
    }

    public int getRpackQty() {
        return rpackQty;
    }

    public void setRpackQty(int rpackQty) {
        this.rpackQty = rpackQty;
    }

    public int getObulkQty() {
        return obulkQty;
    }

    public void setObulkQty(int obulkQty) {
        this.obulkQty = obulkQty;
    }

    public int getOpackQty() {
        return opackQty;
    }

    public void setOpackQty(int opackQty) {
        this.opackQty = opackQty;
    }

    public int getIbulkQty() {
        return ibulkQty;
    }

    public void setIbulkQty(int ibulkQty) {
        this.ibulkQty = ibulkQty;
    }

    public int getIpackQty() {
        return ipackQty;
    }

    public void setIpackQty(int ipackQty) {
        this.ipackQty = ipackQty;
    }

    public int getCbulkQty() {
        return cbulkQty;
    }

    public void setCbulkQty(int cbulkQty) {
        this.cbulkQty = cbulkQty;
    }

    public int getCpackQty() {
        return cpackQty;
    }

    public void setCpackQty(int cpackQty) {
        this.cpackQty = cpackQty;
    }

    public int getGbulkQty() {
        return gbulkQty;
    }

    public void setGbulkQty(int gbulkQty) {
        this.gbulkQty = gbulkQty;
    }

    public int getGpackQty() {
        return gpackQty;
    }

    public void setGpackQty(int gpackQty) {
        this.gpackQty = gpackQty;
    }

    public int getDbulkQty() {
        return dbulkQty;
    }

    public void setDbulkQty(int dbulkQty) {
        this.dbulkQty = dbulkQty;
    }

    public int getDpackQty() {
        return dpackQty;
    }

    public void setDpackQty(int dpackQty) {
        this.dpackQty = dpackQty;
    }

    public double getDisAmount() {
        return disAmount;
    }

    public void setDisAmount(double disAmount) {
        this.disAmount = disAmount;
    }

    public String getGift() {
        return gift;
    }

    public void setGift(String gift) {
        this.gift = gift;
    }

    public double getPayValue() {
        return payValue;
    }

    public void setPayValue(double payValue) {
        this.payValue = payValue;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setMinOrderQty(int minOrderQty) {
        this.minOrderQty = minOrderQty;
    }

    public double getBulkPrice() {
        return bulkPrice;
    }

    public void setBulkPrice(double bulkPrice) {
        this.bulkPrice = bulkPrice;
    }

    public void setPackPrice(double packPrice) {
        this.packPrice = packPrice;
    }

    public int getBulkQty() {
        return bulkQty;
    }

    public void setBulkQty(int bulkQty) {
        this.bulkQty = bulkQty;
    }

    public int getPackQty() {
        return packQty;
    }

    public void setPackQty(int packQty) {
        this.packQty = packQty;
    }

    public int getPackUnitQty() {
        return packUnitQty;
    }

    public void setPackUnitQty(int packUnitQty) {
        this.packUnitQty = packUnitQty;
    }

    public void setSalePack(int salePack) {
        this.salePack = salePack;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setPicVersion(int picVersion) {
        this.picVersion = picVersion;
    }

    public void setBeforeDiscTotalVal(double beforeDiscTotalVal) {
        this.beforeDiscTotalVal = beforeDiscTotalVal;
    }

    public void setTotalVal(double totalVal) {
        this.totalVal = totalVal;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public long getPromSheetId() {
        return promSheetId;
    }
}
