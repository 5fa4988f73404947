/*
 * Paged stock-in goods list whose rows are CabinGoodsDto records.
 */
package com.torvodor.ypb.proto.storage.response;

import com.lib.proto.YoopPageResponse;

import java.util.List;

/**
 * 进货商品信息查询
 *
 */
public class QueryStorageGoodsResponse extends YoopPageResponse{

    //商品列表
    private List<QueryCabinGoodsResponse.CabinGoodsDto> rows;

    @Override
    public List getRows() {
        return rows;
    }

    /**
     * Takes a raw List, so element types go unchecked until a row is read as CabinGoodsDto.
     */
    @Override
    public void setRows(List rows) {
        this.rows = rows;
    }

}
