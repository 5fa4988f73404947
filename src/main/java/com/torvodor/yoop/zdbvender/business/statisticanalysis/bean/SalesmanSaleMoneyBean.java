package com.torvodor.yoop.zdbvender.business.statisticanalysis.bean;

import java.util.List;

/** 收款统计（report/rec）：应收、已收、未收总额和按单据一行 */
public class SalesmanSaleMoneyBean {
    private double paytotal;
    private double rectotal;
    private double waittotal;
    private List<RecItem> items;

    public double getPaytotal() {
        return paytotal;
    }

    public double getRectotal() {
        return rectotal;
    }

    public double getWaittotal() {
        return waittotal;
    }

    public List<RecItem> getItems() {
        return items;
    }

    /** 一张单据：客户、应收与已收 */
    public static class RecItem {
        private long sheetid;
        private String custname;
        private double payvalue;
        private double recvalue;

        public long getSheetid() {
            return sheetid;
        }

        public String getCustname() {
            return custname;
        }

        public double getPayvalue() {
            return payvalue;
        }

        public double getRecvalue() {
            return recvalue;
        }
    }
}
