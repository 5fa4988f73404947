package com.torvodor.yoop.zdbvender.business.promapply.bean;

import com.torvodor.yoop.zdbvender.business.choosegoods.entity.GoodsValue;

import java.io.Serializable;

/**
 * A line of a promotion application: a goods with its prices and, for 特价, the promotion prices
 * entered for a pack and a unit; or, for a range of brands, categories or series, one range name.
 */
public class PromApplyGoodsBean implements Serializable {
    private long goodsid;
    private String goodsname;
    private String spec;
    private String packunit;
    private String bulkunit;
    private double packprice;
    private double bulkprice;
    private double packpromprice;
    private double bulkpromprice;
    private String rangename;

    /** A new line for a goods picked in the goods chooser. */
    public static PromApplyGoodsBean copyForm(GoodsValue value) {
        PromApplyGoodsBean bean = new PromApplyGoodsBean();
        bean.goodsid = value.getGoodsId();
        bean.goodsname = value.getGoodsName();
        bean.spec = value.getSpec();
        bean.packunit = value.getPackUnit();
        bean.bulkunit = value.getBulkUnit();
        bean.packprice = value.getPackPrice();
        bean.bulkprice = value.getBulkPrice();
        return bean;
    }

    /** A new line for one brand, category or series of a range. */
    public static PromApplyGoodsBean range(String rangename) {
        PromApplyGoodsBean bean = new PromApplyGoodsBean();
        bean.rangename = rangename;
        return bean;
    }

    public long getGoodsid() {
        return goodsid;
    }

    public String getGoodsname() {
        return goodsname;
    }

    public String getSpec() {
        return spec;
    }

    public String getPackunit() {
        return packunit;
    }

    public String getBulkunit() {
        return bulkunit;
    }

    public double getPackprice() {
        return packprice;
    }

    public double getBulkprice() {
        return bulkprice;
    }

    public double getPackpromprice() {
        return packpromprice;
    }

    public void setPackpromprice(double packpromprice) {
        this.packpromprice = packpromprice;
    }

    public double getBulkpromprice() {
        return bulkpromprice;
    }

    public void setBulkpromprice(double bulkpromprice) {
        this.bulkpromprice = bulkpromprice;
    }

    public String getRangename() {
        return rangename;
    }
}
