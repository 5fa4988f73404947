/*
 * Contract for the QueryOftenBuyListRequest call: the request method takes a Context, the request
 * and a YoopResponseListener, and its offline-named companion takes nothing.
 */
package com.torvodor.yoop.zdbvender.business.interfaces;

import android.content.Context;

import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.visit.request.QueryOftenBuyListRequest;

public interface InterfaceQueryOftenbuylist {
    void queryoftenbuylist(Context context, QueryOftenBuyListRequest request, YoopResponseListener listener);
    void queryoftenbuylistOffline();
}
