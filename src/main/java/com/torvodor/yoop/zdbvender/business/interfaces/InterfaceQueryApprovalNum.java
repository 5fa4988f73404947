/*
 * Contract for the QueryApprovalNumRequest call: a method taking the Context, the request and a
 * YoopResponseListener, paired with a parameterless method named for the offline case.
 */
package com.torvodor.yoop.zdbvender.business.interfaces;

import android.content.Context;

import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.approval.request.QueryApprovalNumRequest;

public interface InterfaceQueryApprovalNum {
    void queryApprovalNum(Context context, QueryApprovalNumRequest request, YoopResponseListener listener);
    void queryApprovalNumOffline();
}
