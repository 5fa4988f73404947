/*
 * Plain cabin-goods query contract taking a Context, a QueryCabinGoodsRequest and a listener, with
 * a parameterless offline-named companion and no errMessage argument.
 */
package com.torvodor.yoop.zdbvender.business.interfaces;

import android.content.Context;

import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.storage.request.QueryCabinGoodsRequest;

public interface InterfaceQueryCabinGoods {
    void queryCabinGoods(Context context, QueryCabinGoodsRequest request, YoopResponseListener listener);
    void queryCabinGoodsOffline();
}
