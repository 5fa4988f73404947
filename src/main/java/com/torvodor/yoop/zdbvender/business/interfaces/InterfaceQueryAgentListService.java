/*
 * Agent-list query contract with just one method taking a Context, a QueryAgentListRequest and a
 * YoopResponseListener; unlike most siblings it has no offline counterpart.
 */
package com.torvodor.yoop.zdbvender.business.interfaces;

import android.content.Context;

import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.visit.request.QueryAgentListRequest;

public interface InterfaceQueryAgentListService {
    void queryAgentListService(Context context, QueryAgentListRequest request, YoopResponseListener listener);
}
