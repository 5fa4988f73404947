/*
 * Untreated-goods count contract with a single query method taking a Context, a
 * QueryUntreatedGoodsNumRequest and a listener, and no offline variant.
 */
package com.torvodor.yoop.zdbvender.business.interfaces;

import android.content.Context;

import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.carsale.request.QueryUntreatedGoodsNumRequest;

public interface InterfaceQueryuntreatedgoodsnum {
    void query(Context context, QueryUntreatedGoodsNumRequest request, YoopResponseListener listener);
}
