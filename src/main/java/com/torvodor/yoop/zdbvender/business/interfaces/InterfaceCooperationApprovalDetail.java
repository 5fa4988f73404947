package com.torvodor.yoop.zdbvender.business.interfaces;

import android.content.Context;

import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.approval.request.QueryUnApprovalCusRequest;

/**
 * 待审批客户详情查询接口
 */
public interface InterfaceCooperationApprovalDetail {
    /**
     * 拉取待审批客户详情
     *
     * @param context
     * @param request
     * @param responseListener
     */
    void query(Context context, QueryUnApprovalCusRequest request, YoopResponseListener responseListener);

}
