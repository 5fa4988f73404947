/*
 * Returns a page of rows of QueryOrderGoodsListResponse.GoodsDto, so changes to that class also
 * reshape this response.
 */
package com.torvodor.ypb.proto.visit.response;

import com.lib.proto.YoopPageResponse;

import java.util.List;

public class QueryOftenBuyListResponse extends YoopPageResponse {

	private List<QueryOrderGoodsListResponse.GoodsDto> rows;

	@Override
	public List getRows() {
		return rows;
	}

	@Override
	public void setRows(List rows) {
		this.rows = rows;
	}
}
