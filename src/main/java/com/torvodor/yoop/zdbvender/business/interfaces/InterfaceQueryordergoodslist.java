/*
 * Contract pairing the order-goods list request method, which takes a Context, a
 * QueryOrderGoodsListRequest and a listener, with a parameterless offline-named method.
 */
package com.torvodor.yoop.zdbvender.business.interfaces;

import android.content.Context;

import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.visit.request.QueryOrderGoodsListRequest;

/**
 * 查询代下订单商品信息
 */
public interface InterfaceQueryordergoodslist {
    /**
     * 查询代下订单-商品列表
     */
    void queryordergoodslist(Context context, QueryOrderGoodsListRequest request, YoopResponseListener listener);
    /**
     * The offline-named method takes no arguments, so it cannot see the request given to
     * queryordergoodslist.
     */
    void queryordergoodslistOffline();
}
