package com.torvodor.yoop.zdbvender.business.mycustomer.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A promotion that applies to goods of an order: a single one (goodstype 1) to each goods in
 * goodsidlist, a combination (goodstype 2) to the goods of goodslist together; its rules.
 */
public class PromBean implements Serializable {
    private long proid;
    private int goodstype;
    private List<Integer> goodsidlist;
    private List<GoodsBean> goodslist;
    private List<PromRuleBean> discrules;

    public long getProid() { return proid; }
    public int getGoodstype() { return goodstype; }
    public List<Integer> getGoodsidlist() { return goodsidlist; }
    public List<GoodsBean> getGoodslist() { return goodslist; }
    public List<PromRuleBean> getDiscrules() { return discrules; }
}
