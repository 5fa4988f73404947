/*
 * Storage-details query contract: the request method takes a Context, a
 * QueryStorageDetailsRequest, a listener and a requestAction string, with a parameterless
 * offline-named companion.
 */
package com.torvodor.yoop.zdbvender.business.interfaces;

import android.content.Context;

import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.storage.request.QueryStorageDetailsRequest;

public interface InterfaceQueryStorageDetails {
    void queryStorageDetails(Context context, QueryStorageDetailsRequest request, YoopResponseListener listener, final String requestAction);
    void queryStorageDetailsOffline();
}
