package com.torvodor.yoop.zdbvender.business.stockbill.bean;

import java.io.Serializable;
import java.util.List;

/** 配送单详情：客户及其地址、送货与实收金额、回签单号与回签图片地址、是否已送达（status 1）、商品行 */
public class SendSheetDetailsBean implements Serializable {
    private long sheetid;
    private long custid;
    private String custname;
    private String address;
    private int status;
    private double value;
    private double recvalue;
    private String recsheetid;
    private String signurl;
    private List<Line> items;

    public long getSheetid() {
        return sheetid;
    }

    public long getCustid() {
        return custid;
    }

    public String getCustname() {
        return custname;
    }

    public String getAddress() {
        return address;
    }

    public int getStatus() {
        return status;
    }

    public double getValue() {
        return value;
    }

    public double getRecvalue() {
        return recvalue;
    }

    public String getRecsheetid() {
        return recsheetid;
    }

    public String getSignurl() {
        return signurl;
    }

    public List<Line> getItems() {
        return items;
    }

    /** 送货的商品行及实收的数量、价格 */
    public static class Line extends ContactBillDetailsBean.Line {
        private long goodsId;
        private int linenum;
        private double recpackqty;
        private double recbulkqty;
        private double recgiftqty;
        private double recpackprice;
        private double recbulkprice;

        public long getGoodsId() {
            return goodsId;
        }

        public int getLinenum() {
            return linenum;
        }

        public double getRecpackqty() {
            return recpackqty;
        }

        public double getRecbulkqty() {
            return recbulkqty;
        }

        public double getRecgiftqty() {
            return recgiftqty;
        }

        public double getRecpackprice() {
            return recpackprice;
        }

        public double getRecbulkprice() {
            return recbulkprice;
        }
    }
}
