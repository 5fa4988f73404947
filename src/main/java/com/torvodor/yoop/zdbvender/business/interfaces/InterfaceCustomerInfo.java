package com.torvodor.yoop.zdbvender.business.interfaces;

import android.content.Context;

import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.visit.request.AddShopInfoRequest;

/**
 * 新增录入客户信息与修改客户信息接口定义
 */
public interface InterfaceCustomerInfo {
    /**
     * 客户信息录入
     *
     * @param context
     * @param request
     * @param responseListener
     */
    void addShopInfo(Context context, AddShopInfoRequest request, YoopResponseListener responseListener);

    /**
     * 客户信息录入保存到本地
     */
    void addShopInfoOffline();
}
