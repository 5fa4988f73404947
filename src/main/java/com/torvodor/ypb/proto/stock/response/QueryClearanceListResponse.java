/*
 * Holds one page of a list reply on top of YoopPageResponse. It overrides the raw-typed row
 * accessors to keep rows whose items carry a date string, a goods type count and a sheet id.
 */
package com.torvodor.ypb.proto.stock.response;

import com.lib.proto.YoopPageResponse;

import java.util.List;

public class QueryClearanceListResponse extends YoopPageResponse {

    private List<ClearanceGoodsDto> rows;

    @Override
    public List getRows() {
        return rows;
    }

    /**
     * The raw List is assigned to the generic field unchecked, so callers must pass only
     * ClearanceGoodsDto elements, and any other element fails only when it is read.
     */
    @Override
    public void setRows(List rows) {
        this.rows = rows;
    }

    public static class ClearanceGoodsDto {
        private String createDate;
        private int goodsTypes;
        private long sheetId;

        public String getCreateDate() {
            return createDate;
        }

        public int getGoodsTypes() {
            return goodsTypes;
        }

        public long getSheetId() {
            return sheetId;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setGoodsTypes(int goodsTypes) {
            this.goodsTypes = goodsTypes;
        }

        public void setSheetId(long sheetId) {
            this.sheetId = sheetId;
        }
    }
}
