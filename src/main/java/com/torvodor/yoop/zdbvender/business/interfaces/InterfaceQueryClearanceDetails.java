/*
 * Clearance-details query contract: a method taking a Context, a QueryClearanceDetailsRequest and
 * a YoopResponseListener, paired with a parameterless method named for the offline case.
 */
package com.torvodor.yoop.zdbvender.business.interfaces;

import android.content.Context;

import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.stock.request.QueryClearanceDetailsRequest;

public interface InterfaceQueryClearanceDetails {
    void queryClearanceDetails(Context context, QueryClearanceDetailsRequest request, YoopResponseListener listener);
    void queryClearanceDetailsOffline();
}
