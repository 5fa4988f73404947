/*
 * Group-list query contract pairing a Context, QueryGroupListRequest and listener method with a
 * no-argument method named for the offline case.
 */
package com.torvodor.yoop.zdbvender.business.interfaces;

import android.content.Context;

import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.common.request.QueryGroupListRequest;

/**
 * 查询集团列表
 */
public interface InterfaceQueryGroupList {
    void queryGroupList(Context context, QueryGroupListRequest request, YoopResponseListener listener);
    void queryGroupListOffline();
}
