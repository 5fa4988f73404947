/*
 * Contract for the current-route visit-store list, exposing only a generically named query method
 * and no offline counterpart.
 */
package com.torvodor.yoop.zdbvender.business.interfaces;

import android.content.Context;

import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.visit.request.QueryCurrentRouteVisitStoreListRequest;

public interface InterfaceQueryCurrentRouteVisitStoreList {
    /**
     * Because several interfaces here name their method query, one class implementing them
     * overloads query on the request type.
     */
    void query(Context context, QueryCurrentRouteVisitStoreListRequest request, YoopResponseListener listener);
}
