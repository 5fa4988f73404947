/*
 * Storage-goods query contract taking a Context, a QueryStorageGoodsRequest, a listener and a
 * requestAction string, plus a no-argument method named for the offline case.
 */
package com.torvodor.yoop.zdbvender.business.interfaces;

import android.content.Context;

import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.storage.request.QueryStorageGoodsRequest;

public interface InterfaceQueryStorageGoods {
    void queryStorageGoods(Context context, QueryStorageGoodsRequest request, YoopResponseListener listener, final String requestAction);
    void queryStorageGoodsOffline();
}
