/*
 * Pay-trade detail query contract: the method takes a Context, a QueryPayTradeDetailCommandRequest
 * and a YoopResponseListener, and a no-argument method is named for the offline case.
 */
package com.torvodor.yoop.zdbvender.business.interfaces;

import android.content.Context;

import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.order.request.QueryPayTradeDetailCommandRequest;

public interface InterfaceQueryPayTradeDetailService {
    void queryPayTradeDetail(Context context, QueryPayTradeDetailCommandRequest request, YoopResponseListener listener);
    void queryPayTradeDetailOffline();
}
