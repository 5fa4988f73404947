package com.torvodor.yoop.zdbvender.business.interfaces;

import android.content.Context;

import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.visit.request.LoadCategoryListRequest;

/**
 * 新增拜访下单查询商品信息的接口定义
 */
public interface InterfaceLoadCategorylist {
    /**
     * 拉取品牌列表
     *
     * @param context
     * @param request
     * @param responseListener
     */
    void loadCategorylist(Context context, LoadCategoryListRequest request, YoopResponseListener responseListener);

    /**
     * 拜访下单品牌列表的离线数据
     */
    void loadcategorylistOffline();
}
