/*
 * Asks the server for version information. The request goes through RPCEngine, but to the update
 * service address instead of the site service address used by the sibling classes.
 */
package com.torvodor.yoop.zdbvender.business.interfaces.impl;

import android.content.Context;

import com.torvodor.yoop.zdbvender.business.interfaces.InterfaceCheckVersion;
import com.torvodor.yoop.zdbvender.common.rpc.RPCEngine;
import com.torvodor.yoop.zdbvender.remote.VenderRemoteService;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.common.request.CheckVersionRequest;

/**
 * 检查版本信息接口的实现类
 */
public class InterfaceCheckVersionImpl implements InterfaceCheckVersion {
    /**
     * The target comes from getUpdateServiceUrl, so changing the site service address does not
     * move this request.
     */
    @Override
    public void checkVersion(Context context, CheckVersionRequest request, final YoopResponseListener listener) {
        String update_url = VenderRemoteService.instance().getUpdateServiceUrl();
        RPCEngine.getInstance().sendRPCRequest(context, request, listener, update_url);
    }

    /**
     * The body is empty, so no version check happens on this path.
     */
    @Override
    public void checkVersionOffline() {

    }
}
