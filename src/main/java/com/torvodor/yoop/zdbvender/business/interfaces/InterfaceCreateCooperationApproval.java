package com.torvodor.yoop.zdbvender.business.interfaces;

import android.content.Context;

import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.approval.request.CreateApprovalCusRequest;

/**
 * 客户审批提交接口
 */
public interface InterfaceCreateCooperationApproval {
    /**
     * 提交客户审批
     *
     * @param context
     * @param request
     * @param responseListener
     */
    void create(Context context, CreateApprovalCusRequest request, YoopResponseListener responseListener);

}
