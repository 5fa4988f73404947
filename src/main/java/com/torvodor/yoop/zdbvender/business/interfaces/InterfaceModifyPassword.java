package com.torvodor.yoop.zdbvender.business.interfaces;

import android.content.Context;

import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.common.request.ModifyPswdRequest;

/**
 * 修改密码接口
 * 该接口提供修改密码的网络请求和离线数据处理
 */

public interface InterfaceModifyPassword {

    /**
     * 密码修改网络请求
     *
     * @param context    请求所在的界面
     * @param request    网络请求数据对象
     * @param yllistener 网络请求回调监听器
     */
    public void modifyPassword(Context context, ModifyPswdRequest request, YoopResponseListener yllistener);

    /**
     * 密码修改离线数据处理
     */
    public void modifyPasswordOffline();

}
