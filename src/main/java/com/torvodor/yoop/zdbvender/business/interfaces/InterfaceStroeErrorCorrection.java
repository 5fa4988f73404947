/*
 * Contract for correcting shop information in two steps: loading the shop with a
 * LoadShopInfoRequest, then submitting changes with a ModifyShopInfoRequest.
 */
package com.torvodor.yoop.zdbvender.business.interfaces;

import android.content.Context;

import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.visit.request.LoadShopInfoRequest;
import com.torvodor.ypb.proto.visit.request.ModifyShopInfoRequest;

public interface InterfaceStroeErrorCorrection {
    /**
     * 门店纠错-加载门店信息
     */
    void loadShopInfo(Context context, LoadShopInfoRequest request, YoopResponseListener listener);
    /**
     * Offline-named counterpart of loadShopInfo, taking no arguments.
     */
    void loadShopInfoOffline();
    /**
     * 门店纠错-提交
     */
    void stroeErrorCorrection(Context context, ModifyShopInfoRequest request, YoopResponseListener listener);
    /**
     * Offline-named counterpart of the submit call; it likewise receives no request object.
     */
    void stroeErrorCorrectionOffline();
}
