package com.torvodor.yoop.zdbvender.business.response;

import java.util.List;

/** 销售汇总（report/custsale、storesale、usersale、promotersale）：对象数、件数、总额和一页明细 */
public class QuerySaleReportRes {
    private int total;
    private double packqty;
    private double salemtotal;
    private List<SaleItem> items;

    public int getTotal() {
        return total;
    }

    public double getPackqty() {
        return packqty;
    }

    public double getSalemtotal() {
        return salemtotal;
    }

    public List<SaleItem> getItems() {
        return items;
    }

    /** 一个客户（或业务员）的销量与金额 */
    public static class SaleItem {
        private long id;
        private String name;
        private double packqty;
        private double salemoney;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public double getPackqty() {
            return packqty;
        }

        public double getSalemoney() {
            return salemoney;
        }
    }
}
