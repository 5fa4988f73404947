/*
 * Stock-goods list contract with a single query method taking a Context, a
 * QueryStockGoodsListRequest and a YoopResponseListener, and no offline variant.
 */
package com.torvodor.yoop.zdbvender.business.interfaces;

import android.content.Context;

import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.stock.request.QueryStockGoodsListRequest;

public interface InterfaceQueryStockGoodList {
    void query(Context context, QueryStockGoodsListRequest request, YoopResponseListener listener);
}
