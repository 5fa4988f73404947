/*
 * Cabin-goods query contract that differs from InterfaceQueryCabinGoods by taking an errMessage
 * string alongside the Context, QueryCabinGoodsRequest and listener.
 */
package com.torvodor.yoop.zdbvender.business.interfaces;

import android.content.Context;

import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.storage.request.QueryCabinGoodsRequest;

public interface InterfaceOnGoodsQueryCabinGoods {
    /**
     * The final modifier on errMessage has no effect in an interface, so implementations may
     * declare the parameter with or without it.
     */
    void onGoodsQueryCabinGoods(Context context, QueryCabinGoodsRequest request, YoopResponseListener listener, final String errMessage);
    void onGoodsQueryCabinGoodsOffline();
}
