/*
 * Request with no fields of its own beyond a fixed message id.
 */
package com.torvodor.ypb.proto.stock.request;

import com.lib.proto.YoopRequest;

/**
 * 类描述：清点录入商品列表
 */
public class QueryClearanceGoodsListRequest extends YoopRequest{

	@Override
	public String getMsgId() {
		return "queryclearancegoods";
	}

}
