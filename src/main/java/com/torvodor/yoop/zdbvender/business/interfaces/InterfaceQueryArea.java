/*
 * Area-list query contract: the online method takes a Context, a QueryAreaListRequest and a
 * listener, and queryAreaOffline takes no arguments at all.
 */
package com.torvodor.yoop.zdbvender.business.interfaces;

import android.content.Context;

import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.common.request.QueryAreaListRequest;

public interface InterfaceQueryArea {
    void queryArea(Context context, QueryAreaListRequest request, YoopResponseListener listener);
    void queryAreaOffline();
}
