package com.torvodor.yoop.zdbvender.business.mycustomer.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A promotion rule of an order (table t_bus_ven_prom_discrule_cache); goodsid 0 for a combination.
 * A selected rule gives discvalue (money off for disctype 1, gift bulk units for disctype 2) once
 * the goods reach calcvalue bulk units, or for every calcvalue units when calctype is 1.
 */
public class PromRuleBean implements Serializable {
    public static final int DISC_MONEY = 1;
    public static final int DISC_GIFT = 2;

    private long id;
    private long sheetid;
    private int goodsid;
    private long proid;
    private long discid;
    private int disctype;
    private int calctype;
    private double calcvalue;
    private double discvalue;
    private int goodstype;
    private String giftlist;
    private String disclist;
    private int enableforce;
    private int selected;
    private int rebateflag;
    private double originalPackPrice;
    private double originalBulkPrice;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getSheetid() {
        return sheetid;
    }

    public void setSheetid(long sheetid) {
        this.sheetid = sheetid;
    }

    public int getGoodsid() {
        return goodsid;
    }

    public void setGoodsid(int goodsid) {
        this.goodsid = goodsid;
    }

    public long getProid() {
        return proid;
    }

    public void setProid(long proid) {
        this.proid = proid;
    }

    public long getDiscid() {
        return discid;
    }

    public void setDiscid(long discid) {
        this.discid = discid;
    }

    public int getDisctype() {
        return disctype;
    }

    public void setDisctype(int disctype) {
        this.disctype = disctype;
    }

    public int getCalctype() {
        return calctype;
    }

    public void setCalctype(int calctype) {
        this.calctype = calctype;
    }

    public double getCalcvalue() {
        return calcvalue;
    }

    public void setCalcvalue(double calcvalue) {
        this.calcvalue = calcvalue;
    }

    public double getDiscvalue() {
        return discvalue;
    }

    public void setDiscvalue(double discvalue) {
        this.discvalue = discvalue;
    }

    public int getGoodstype() {
        return goodstype;
    }

    public void setGoodstype(int goodstype) {
        this.goodstype = goodstype;
    }

    public String getGiftlist() {
        return giftlist;
    }

    public void setGiftlist(String giftlist) {
        this.giftlist = giftlist;
    }

    public String getDisclist() {
        return disclist;
    }

    public void setDisclist(String disclist) {
        this.disclist = disclist;
    }

    public int getEnableforce() {
        return enableforce;
    }

    public void setEnableforce(int enableforce) {
        this.enableforce = enableforce;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public int getRebateflag() {
        return rebateflag;
    }

    public void setRebateflag(int rebateflag) {
        this.rebateflag = rebateflag;
    }

    public double getOriginalPackPrice() {
        return originalPackPrice;
    }

    public void setOriginalPackPrice(double originalPackPrice) {
        this.originalPackPrice = originalPackPrice;
    }

    public double getOriginalBulkPrice() {
        return originalBulkPrice;
    }

    public void setOriginalBulkPrice(double originalBulkPrice) {
        this.originalBulkPrice = originalBulkPrice;
    }

    /** How often the rule gives its value for this many bulk units. */
    public double times(double units) {
        if (selected == 0 || calcvalue <= 0 || units < calcvalue) {
            return 0;
        }
        return calctype == 1 ? Math.floor(units / calcvalue) : 1;
    }

    /** What the selected combination rules give: [0] gift packs, [1] gift units, [2] money off. */
    public static double[] getComRuleFromCache(List<PromRuleBean> rules) {
        double[] r = new double[3];
        for (PromRuleBean b : rules) {
            if (b.selected != 0) {
                r[b.disctype == DISC_GIFT ? 1 : 2] += b.discvalue;
            }
        }
        return r;
    }
}
