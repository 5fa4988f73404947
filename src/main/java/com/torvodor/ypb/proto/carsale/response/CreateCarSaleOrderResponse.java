/*
 * Response returning the new order's long sheetId plus buildDate and stockName as strings, beside
 * the inherited YoopResponse fields.
 */
package com.torvodor.ypb.proto.carsale.response;

import com.lib.proto.YoopResponse;

public class CreateCarSaleOrderResponse extends YoopResponse {
    private String buildDate;
    /**
     * A long, the same type as the sheetId of QueryCarsaleOrderDetailRequest, so the value passes
     * there without narrowing.
     */
    private long sheetId;
    private String stockName;

    public String getBuildDate() {
        return buildDate;
    }

    public long getSheetId() {
        return sheetId;
    }

    public String getStockName() {
        return stockName;
    }

    public void setBuildDate(String buildDate) {
        this.buildDate = buildDate;
    }

    public void setSheetId(long sheetId) {
        this.sheetId = sheetId;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }
}
