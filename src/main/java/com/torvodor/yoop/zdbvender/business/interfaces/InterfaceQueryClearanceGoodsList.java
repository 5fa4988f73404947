/*
 * Contract for listing clearance goods, with the request method taking a Context, a
 * QueryClearanceGoodsListRequest, a listener and a requestAction string.
 */
package com.torvodor.yoop.zdbvender.business.interfaces;

import android.content.Context;

import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.stock.request.QueryClearanceGoodsListRequest;

public interface InterfaceQueryClearanceGoodsList {
    /**
     * requestAction travels with the request and listener; the final modifier is ignored for
     * interface method parameters.
     */
    void queryClearanceGoodsList(Context context, QueryClearanceGoodsListRequest request, YoopResponseListener listener, final String requestAction);
    /**
     * The offline-named counterpart takes no arguments, so any data it needs must come from the
     * implementing object itself.
     */
    void queryClearanceGoodsListOffline();
}
