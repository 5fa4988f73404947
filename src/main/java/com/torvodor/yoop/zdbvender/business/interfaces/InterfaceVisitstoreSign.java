/*
 * Visit-store sign contract passing a VisitStoreSignRequest, with a Context and listener, through
 * a method named query.
 */
package com.torvodor.yoop.zdbvender.business.interfaces;

import android.content.Context;

import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.visit.request.VisitStoreSignRequest;

public interface InterfaceVisitstoreSign {
    void query(Context context, VisitStoreSignRequest request, YoopResponseListener listener);
}
