/*
 * Stock-goods update contract with a single update method taking a Context, a
 * ModifyStockGoodsRequest and a YoopResponseListener, and no offline variant.
 */
package com.torvodor.yoop.zdbvender.business.interfaces;

import android.content.Context;

import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.stock.request.ModifyStockGoodsRequest;

public interface InterfaceUpdateStockGoods {
    void update(Context context, ModifyStockGoodsRequest request, YoopResponseListener listener);
}
