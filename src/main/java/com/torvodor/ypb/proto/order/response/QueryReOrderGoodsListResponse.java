/*
 * Wraps a list of QueryOrderGoodsListResponse.GoodsDto rows in a YoopResponse.
 */
package com.torvodor.ypb.proto.order.response;

import com.lib.proto.YoopResponse;
import com.torvodor.ypb.proto.visit.response.QueryOrderGoodsListResponse;

import java.util.List;

public class QueryReOrderGoodsListResponse extends YoopResponse {
    private List<QueryOrderGoodsListResponse.GoodsDto> rows;

    /**
     * The raw List accessors skip element-type checks, so callers that cast rows to GoodsDto rely
     * on whatever list setRows received.
     */
    public List getRows() {
        return rows;
    }

    public void setRows(List rows) {
        this.rows = rows;
    }

}
