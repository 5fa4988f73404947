package com.torvodor.yoop.zdbvender.business.response;

import java.util.List;

/** One page of car-sale orders (车销单). */
public class QueryCarsaleOrderResponse {
    private List<CarsaleOrderDto> rows;

    public List<CarsaleOrderDto> getRows() {
        return rows;
    }

    public static class CarsaleOrderDto {
        private long sheetId;
        private String buildDate;
        private String storeName;
        private double saleAmount;

        public long getSheetId() { return sheetId; }

        public String getBuildDate() { return buildDate; }

        public String getStoreName() { return storeName; }

        public double getSaleAmount() { return saleAmount; }
    }
}
