package com.torvodor.yoop.zdbvender.business.statisticanalysis.bean;

import java.util.List;

/** 类别销售汇总（report/mycategory） */
public class CategorySaleBean {
    private double packqty;
    private int mycateotal;
    private double salemtotal;
    private List<CategorySaleListBean> items;

    public double getPackqty() {
        return packqty;
    }

    public int getMycateotal() {
        return mycateotal;
    }

    public double getSalemtotal() {
        return salemtotal;
    }

    public List<CategorySaleListBean> getItems() {
        return items;
    }

    /** 一个类别的销量与金额 */
    public static class CategorySaleListBean {
        private int mycateid;
        private String mycatename;
        private double packqty;
        private double salemoney;

        public int getMycateid() {
            return mycateid;
        }

        public String getMycatename() {
            return mycatename;
        }

        public double getPackqty() {
            return packqty;
        }

        public double getSalemoney() {
            return salemoney;
        }
    }
}
