package com.torvodor.yoop.zdbvender.business.interfaces;

import android.content.Context;

import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.visit.request.AddStockReportRequest;

/**
 * 新增库存提报接口
 */
public interface InterfaceAddstockreport {
    /**
     * 库存提报的接口
     *
     * @param context
     * @param request
     * @param responseListener
     * @param tag
     */
    void addstockreport(Context context, AddStockReportRequest request, YoopResponseListener responseListener, String tag);

    /**
     * 库存提报的离线数据处理
     */
    void addstockreportOffline();
}
