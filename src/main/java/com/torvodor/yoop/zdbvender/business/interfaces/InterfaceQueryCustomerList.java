/*
 * Customer-list contract with a single method taking a Context, a QueryCustomerListRequest and a
 * YoopResponseListener, and no offline-named variant.
 */
package com.torvodor.yoop.zdbvender.business.interfaces;

import android.content.Context;

import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.visit.request.QueryCustomerListRequest;

public interface InterfaceQueryCustomerList {
    /**
     * 查询客户列表
     */
    void queryCustomerList(Context context, QueryCustomerListRequest request, YoopResponseListener listener);
}
