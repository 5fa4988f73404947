/*
 * Current-user visit-store list contract with a single generically named query method taking a
 * Context, a QueryCurrentUserVisitStoreListRequest and a listener.
 */
package com.torvodor.yoop.zdbvender.business.interfaces;

import android.content.Context;

import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.visit.request.QueryCurrentUserVisitStoreListRequest;

public interface InterfaceQuerycuruserstores {
    void query(Context context, QueryCurrentUserVisitStoreListRequest request, YoopResponseListener listener);
}
