/*
 * Request with no fields of its own, only the fixed message id querystockgoodslist.
 */
package com.torvodor.ypb.proto.stock.request;

import com.lib.proto.YoopRequest;

public class QueryStockGoodsListRequest extends YoopRequest{

	@Override
	public String getMsgId() {
		return "querystockgoodslist";
	}

}
