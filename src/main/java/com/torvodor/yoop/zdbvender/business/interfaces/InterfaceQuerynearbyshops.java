/*
 * Nearby-shops contract with one query method taking a Context, a QueryNearbyShopsListRequest and
 * a YoopResponseListener, and no offline counterpart.
 */
package com.torvodor.yoop.zdbvender.business.interfaces;

import android.content.Context;

import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.visit.request.QueryNearbyShopsListRequest;

public interface InterfaceQuerynearbyshops {
    void query(Context context, QueryNearbyShopsListRequest request, YoopResponseListener listener);
}
