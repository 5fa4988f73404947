package com.torvodor.yoop.zdbvender.business.terminal;

import java.io.Serializable;

/**
 * 促销销售单的一行商品（打印销售单时读取：条码、名称、规格、单位，销售/退货/赠送等各项的整件与散件数量、价格、优惠与赠品说明）
 */
public class GoodsBean implements Serializable {
    private String goodsbarcode;
    private String goodsName;
    private String spec;
    private String packUnit;
    private String bulkUnit;
    private int spackQty;
    private int sbulkQty;
    private double spackPrice;
    private double sbulkPrice;
    private int rpackQty;
    private int rbulkQty;
    private double rpackPrice;
    private double rbulkPrice;
    private int cpackQty;
    private int cbulkQty;
    private int dpackQty;
    private int dbulkQty;
    private int gpackQty;
    private int gbulkQty;
    private int ipackQty;
    private int ibulkQty;
    private int opackQty;
    private int obulkQty;
    private double disAmount;
    private String gift;

    public String getGoodsbarcode() {
        return goodsbarcode;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getSpec() {
        return spec;
    }

    public String getPackUnit() {
        return packUnit;
    }

    public String getBulkUnit() {
        return bulkUnit;
    }

    public int getSpackQty() {
        return spackQty;
    }

    public int getSbulkQty() {
        return sbulkQty;
    }

    public double getSpackPrice() {
        return spackPrice;
    }

    public double getSbulkPrice() {
        return sbulkPrice;
    }

    public int getRpackQty() {
        return rpackQty;
    }

    public int getRbulkQty() {
        return rbulkQty;
    }

    public double getRpackPrice() {
        return rpackPrice;
    }

    public double getRbulkPrice() {
        return rbulkPrice;
    }

    public int getCpackQty() {
        return cpackQty;
    }

    public int getCbulkQty() {
        return cbulkQty;
    }

    public int getDpackQty() {
        return dpackQty;
    }

    public int getDbulkQty() {
        return dbulkQty;
    }

    public int getGpackQty() {
        return gpackQty;
    }

    public int getGbulkQty() {
        return gbulkQty;
    }

    public int getIpackQty() {
        return ipackQty;
    }

    public int getIbulkQty() {
        return ibulkQty;
    }

    public int getOpackQty() {
        return opackQty;
    }

    public int getObulkQty() {
        return obulkQty;
    }

    public double getDisAmount() {
        return disAmount;
    }

    public String getGift() {
        return gift;
    }
}
