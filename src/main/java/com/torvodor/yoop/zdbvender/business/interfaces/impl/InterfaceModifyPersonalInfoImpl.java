/*
 * Updates the user's personal information by sending a ModifyUserInfoRequest through the shared
 * RPCEngine to the site service address held by VenderRemoteService.
 */
package com.torvodor.yoop.zdbvender.business.interfaces.impl;

import android.content.Context;

import com.torvodor.yoop.zdbvender.business.interfaces.InterfaceModifyPersonalInfo;
import com.torvodor.yoop.zdbvender.common.rpc.RPCEngine;
import com.torvodor.yoop.zdbvender.remote.VenderRemoteService;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.common.request.ModifyUserInfoRequest;

/**
 * 修改用户信息接口实现类
 */
public class InterfaceModifyPersonalInfoImpl implements InterfaceModifyPersonalInfo {
    /**
     * Looks up the site URL at call time rather than caching it, then forwards it with the request
     * and the listener.
     */
    @Override
    public void modifyPersonalInfo(Context context, ModifyUserInfoRequest request, final YoopResponseListener listener) {
        String servicUrl = VenderRemoteService.instance().getSiteServiceUrl();
        RPCEngine.getInstance().sendRPCRequest(context, request, listener, servicUrl);
    }

    /**
     * The body is empty, so nothing is modified or sent.
     */
    @Override
    public void modifyPersonalInfoOffline() {

    }
}
