/*
 * Parameter-list query contract whose request method takes a Context, a QueryParaListRequest, a
 * listener and a tag string, with a no-argument offline-named companion.
 */
package com.torvodor.yoop.zdbvender.business.interfaces;

import android.content.Context;

import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.common.request.QueryParaListRequest;

public interface InterfaceQueryparalist {
    /**
     * The tag string is handed to the implementation along with the request; the interface does
     * not say how it is used.
     */
    void queryparalist(Context context, QueryParaListRequest request, YoopResponseListener listener, String tag);
    void queryparalistOffline();
}
