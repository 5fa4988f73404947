/*
 * Contract for fetching the goods of a car-sale order: the request method takes a Context, a
 * QueryCarSaleOrderGoodsRequest and a YoopResponseListener, plus a no-argument offline-named
 * method.
 */
package com.torvodor.yoop.zdbvender.business.interfaces;

import android.content.Context;

import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.carsale.request.QueryCarSaleOrderGoodsRequest;

public interface InterfaceQueryCarSaleOrderGoods {
    void queryCarSaleOrderGoods(Context context, QueryCarSaleOrderGoodsRequest request, YoopResponseListener listener);
    void queryCarSaleOrderGoodsOffline();
}
