/*
 * Changes the user's mobile number by sending a ModifyMobileRequest through RPCEngine to the site
 * service address.
 */
package com.torvodor.yoop.zdbvender.business.interfaces.impl;

import android.content.Context;

import com.torvodor.yoop.zdbvender.business.interfaces.InterfaceModifyPhone;
import com.torvodor.yoop.zdbvender.common.rpc.RPCEngine;
import com.torvodor.yoop.zdbvender.remote.VenderRemoteService;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.common.request.ModifyMobileRequest;

/**
 * 修改手机号接口实现类
 */
public class InterfaceModifyPhoneImpl implements InterfaceModifyPhone {
    /**
     * Reads the site service URL fresh on each call and passes it to RPCEngine together with the
     * listener.
     */
    @Override
    public void modifyPhone(Context context, ModifyMobileRequest request, final YoopResponseListener listener) {
        String servicUrl = VenderRemoteService.instance().getSiteServiceUrl();
        RPCEngine.getInstance().sendRPCRequest(context, request, listener, servicUrl);
    }

    /**
     * The body is empty, so this call leaves the number unchanged and sends nothing.
     */
    @Override
    public void modifyPhoneOffline() {

    }
}
