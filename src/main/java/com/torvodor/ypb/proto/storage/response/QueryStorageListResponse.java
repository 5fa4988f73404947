/*
 * Paged response listing stock-in orders; each row is a StorageOrderDto holding an order's date,
 * goods type count and number.
 */
package com.torvodor.ypb.proto.storage.response;

import com.lib.proto.YoopPageResponse;

import java.util.List;

/**
 * 查询进货单列表
 *
 */
public class QueryStorageListResponse extends YoopPageResponse{

    //进货单列表
    private List<StorageOrderDto> rows;

    @Override
    public List getRows() {
        return rows;
    }

    /**
     * Overrides the base setter with a raw List, so any list is accepted; a wrong element type
     * fails only when a row is cast to StorageOrderDto.
     */
    @Override
    public void setRows(List rows) {
        this.rows = rows;
    }

    public static class StorageOrderDto{

        //进货日期
        private String createDate;
        //商品种类数
        private int goodsTypes;
        //单号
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
