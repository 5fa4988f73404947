package com.torvodor.yoop.zdbvender.business.interfaces;

import android.content.Context;

import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.approval.request.QueryUnApprovalCusListRequest;

/**
 * 待审批客户列表查询接口
 */
public interface InterfaceCooperationApproval {
    /**
     * 拉取待审批客户列表
     *
     * @param context
     * @param request
     * @param responseListener
     */
    void query(Context context, QueryUnApprovalCusListRequest request, YoopResponseListener responseListener);

}
