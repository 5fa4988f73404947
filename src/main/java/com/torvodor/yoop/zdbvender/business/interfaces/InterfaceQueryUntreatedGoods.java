/*
 * Pairs querying and deleting untreated goods, each as a request method with a
 * YoopResponseListener followed by a parameterless offline-named method.
 */
package com.torvodor.yoop.zdbvender.business.interfaces;

import android.content.Context;

import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.carsale.request.DeleteUntreatedGoodsRequest;
import com.torvodor.ypb.proto.carsale.request.QueryUntreatedGoodsRequest;

public interface InterfaceQueryUntreatedGoods {
    void queryUntreatedGoods(Context context, QueryUntreatedGoodsRequest request, YoopResponseListener listener);
    void queryUntreatedGoodsOffline();
    /**
     * Deletion takes its own DeleteUntreatedGoodsRequest, separate from the query request, and
     * reports through the same listener type.
     */
    void deleteUntreatedGoods(Context context, DeleteUntreatedGoodsRequest request, YoopResponseListener listener);
    void deleteUntreatedGoodsOffline();
}
