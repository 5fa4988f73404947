/*
 * Adds nothing to YoopResponse, so its replies carry only inherited fields.
 */
package com.torvodor.ypb.proto.stock.response;

import com.lib.proto.YoopResponse;

public class ModifyStockGoodsResponse extends YoopResponse {
}
