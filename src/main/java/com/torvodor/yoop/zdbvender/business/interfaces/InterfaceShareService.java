/*
 * Share contract pairing a method that takes a Context, a ShareRequest and a YoopResponseListener
 * with a parameterless offline-named method.
 */
package com.torvodor.yoop.zdbvender.business.interfaces;

import android.content.Context;

import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.common.request.ShareRequest;

public interface InterfaceShareService {
    void shareService(Context context, ShareRequest request, YoopResponseListener listener);
    void shareServiceOffline();
}
