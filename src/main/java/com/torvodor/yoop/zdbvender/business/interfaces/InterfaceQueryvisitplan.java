/*
 * Visit-plan contract with one query method taking a Context, a QueryVisitPlanRequest and a
 * YoopResponseListener, and no offline counterpart.
 */
package com.torvodor.yoop.zdbvender.business.interfaces;

import android.content.Context;

import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.visit.request.QueryVisitPlanRequest;

public interface InterfaceQueryvisitplan {
    void query(Context context, QueryVisitPlanRequest request, YoopResponseListener listener);
}
