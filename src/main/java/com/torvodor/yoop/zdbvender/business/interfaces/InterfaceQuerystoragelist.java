/*
 * Storage-list query contract: a method taking a Context, a QueryStorageListRequest and a
 * YoopResponseListener, paired with a parameterless method named for the offline case.
 */
package com.torvodor.yoop.zdbvender.business.interfaces;

import android.content.Context;

import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.storage.request.QueryStorageListRequest;

public interface InterfaceQuerystoragelist {
    void querystoragelist(Context context, QueryStorageListRequest request, YoopResponseListener listener);
    void querystoragelistOffline();
}
