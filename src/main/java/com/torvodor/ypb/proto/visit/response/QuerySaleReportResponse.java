/*
 * Carries a sales report as a few totals plus two row lists, each row type being a nested static
 * class. The top-level totals and both lists are plain state written through setters and read
 * through getters, with no checks, copying or conversion. Nothing here links the totals to the
 * rows, so payValue is not recomputed from the row values and orderNum is not tied to either list
 * size. Unset double and int fields read as zero, and unset lists read as null.
 */
package com.torvodor.ypb.proto.visit.response;

import com.lib.proto.YoopResponse;

import java.util.List;

public class QuerySaleReportResponse extends YoopResponse {
    /**
     * Defaults to 0.0 when never set, so a missing value cannot be told apart from a real zero.
     */
    private double        discValue;
    /**
     * Null until setGoodsItems is called; the getter returns the same list reference the setter
     * stored, so changes made through it show in this response.
     */
    private List<SaleGoodsReportDto> goodsItems;
    private List<SaleReportDto> items;
    /**
     * The only integer total; it stays 0 when never set.
     */
    private int           orderNum;
    private double payValue;
    private double purValue;
    private double retValue;

    public double getDiscValue() {
        return discValue;
    }

    public List<SaleGoodsReportDto> getGoodsItems() {
        return goodsItems;
    }

    public List<SaleReportDto> getItems() {
        return items;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public double getPayValue() {
        return payValue;
    }

    public double getPurValue() {
        return purValue;
    }

    public double getRetValue() {
        return retValue;
    }

    public void setDiscValue(double discValue) {
        this.discValue = discValue;
    }

    public void setGoodsItems(List<SaleGoodsReportDto> goodsItems) {
        this.goodsItems = goodsItems;
    }

    public void setItems(List<SaleReportDto> items) {
        this.items = items;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public void setPayValue(double payValue) {
        this.payValue = payValue;
    }

    public void setPurValue(double purValue) {
        this.purValue = purValue;
    }

    public void setRetValue(double retValue) {
        this.retValue = retValue;
    }

    /**
     * One row per goods name with its payValue; goodsName is null if never set.
     */
    public static class SaleGoodsReportDto {
        private String goodsName;
        private double payValue;

        public String getGoodsName() {
            return goodsName;
        }

        public double getPayValue() {
            return payValue;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setPayValue(double payValue) {
            this.payValue = payValue;
        }
    }

    /**
     * Same shape as SaleGoodsReportDto, but each row is keyed by storeName instead of a goods
     * name.
     */
    public static class SaleReportDto {
        private double payValue;
        private String storeName;

        public double getPayValue() {
            return payValue;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setPayValue(double payValue) {
            this.payValue = payValue;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }
    }


}
