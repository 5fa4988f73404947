package com.torvodor.yoop.zdbvender.business.cx.common.model;

/** Stocks (warehouses, car stocks) of the vendor. */
public class QueryStockResponse {

    public static class StockBean {
        private int stockId;
        private String stockName;

        public int getStockId() {
            return stockId;
        }

        public String getStockName() {
            return stockName;
        }
    }
}
