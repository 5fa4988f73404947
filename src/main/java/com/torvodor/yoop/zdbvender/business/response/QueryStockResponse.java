package com.torvodor.yoop.zdbvender.business.response;

/** 仓库查询的结果 */
public class QueryStockResponse {
    public static class Stock {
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
