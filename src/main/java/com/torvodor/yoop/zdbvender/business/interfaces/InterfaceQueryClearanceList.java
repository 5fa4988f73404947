/*
 * Clearance-list query contract taking a Context, a QueryClearanceListRequest, a listener and a
 * requestAction string, with a parameterless offline-named companion method.
 */
package com.torvodor.yoop.zdbvender.business.interfaces;

import android.content.Context;

import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.stock.request.QueryClearanceListRequest;

public interface InterfaceQueryClearanceList {
    /**
     * The extra requestAction string is passed through to the implementation, and its final
     * modifier imposes nothing on implementers.
     */
    void queryClearanceList(Context context, QueryClearanceListRequest request, YoopResponseListener listener, final String requestAction);
    void queryClearanceListOffline();
}
