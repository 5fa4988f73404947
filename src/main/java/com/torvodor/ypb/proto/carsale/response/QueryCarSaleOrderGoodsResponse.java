/*
 * Paged response whose rows reuse CarCabinGoodsDto from QueryCarCabinOrderGoodsResponse, with
 * paging fields from YoopPageResponse.
 */
package com.torvodor.ypb.proto.carsale.response;

import com.lib.proto.YoopPageResponse;

import java.util.List;

/**
 * 车销商品列表
 */
public class QueryCarSaleOrderGoodsResponse extends YoopPageResponse {
    private List<QueryCarCabinOrderGoodsResponse.CarCabinGoodsDto> rows;


    /**
     * Raw List in both overrides, so setRows accepts lists of any element type.
     */
    @Override
    public List getRows() {
        return this.rows;
    }

    @Override
    public void setRows(List rows) {
        this.rows = rows;
    }
}
