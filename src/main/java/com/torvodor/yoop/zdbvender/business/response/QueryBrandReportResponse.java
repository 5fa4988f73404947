package com.torvodor.yoop.zdbvender.business.response;

import java.util.List;

/** 品牌销售汇总（report/brand）：件数、品牌数、销售总额和各品牌一行 */
public class QueryBrandReportResponse {
    private double packQty;
    private int brandTotal;
    private double saleMTotal;
    private List<itemValues> items;

    public double getPackQty() {
        return packQty;
    }

    public int getBrandTotal() {
        return brandTotal;
    }

    public double getSaleMTotal() {
        return saleMTotal;
    }

    public List<itemValues> getItems() {
        return items;
    }

    /** 一个品牌的销量与金额 */
    public static class itemValues {
        private int brandId;
        private String brandName;
        private double packQty;
        private double saleMoney;

        public int getBrandId() {
            return brandId;
        }

        public String getBrandName() {
            return brandName;
        }

        public double getPackQty() {
            return packQty;
        }

        public double getSaleMoney() {
            return saleMoney;
        }
    }
}
