package com.torvodor.yoop.zdbvender.business.util;

import android.content.Context;

import com.lib.proto.YoopRequest;
import com.lib.proto.YoopResponse;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.business.interfaces.InterfaceFileServiceResponse;
import com.torvodor.yoop.zdbvender.common.rpc.RPCEngine;
import com.torvodor.yoop.zdbvender.common.util.ServerUrlManagerUtils;
import com.torvodor.yoop.zdbvender.remote.VenderRemoteService;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.yoop.zdbvender.storage.VenderServerStorage;
import com.torvodor.ypb.proto.common.request.GetFileServerRequest;
import com.torvodor.ypb.proto.common.response.GetFileServerResponse;
import com.torvodor.zdb.common.storage.entity.ServerInfo;

import framework.utils.volley.Response;
import framework.utils.volley.VolleyError;

/**
 * Asks the site for the file server of an enterprise (getfileserver) and keeps it as the master
 * site "A" and as the file server of the server setting.
 */
public class FileServiceUtil {

    /**
     * The address of a stored picture: path under the server setting's file server (a full URL as
     * is); null without a path. The file server keeps one copy, so size ("原图", null) and type
     * name no other address.
     */
    public static String getImgUrl(String path, String size, int type) {
        if (path == null || path.length() == 0) {
            return null;
        }
        if (path.startsWith("http")) {
            return path;
        }
        String server = ServerUrlManagerUtils.getServerAddrByType(TempletApplication.getInstance(), ServerUrlManagerUtils.FILE);
        return server.endsWith("/") || path.startsWith("/") ? server + path : server + "/" + path;
    }

    /** eid: the enterprise, or null before login (0). */
    public static void querySiteByEid(final Context context, final Integer eid,
                                      final InterfaceFileServiceResponse listener,
                                      final Response.ErrorListener errorListener) {
        GetFileServerRequest request = new GetFileServerRequest();
        request.setEid(eid == null ? 0 : eid);
        RPCEngine.getInstance().sendRPCRequest(context, request, new YoopResponseListener() {
            @Override
            public void onResponse(YoopRequest yoopRequest, YoopResponse response) {
                GetFileServerResponse rsp = (GetFileServerResponse) response;
                if (!rsp.isSuccess() || rsp.getFileServer() == null || rsp.getFileServer().length() == 0) {
                    errorListener.onErrorResponse(new VolleyError(rsp.getMessage()));
                    return;
                }
                try {
                    VenderServerStorage.instance().setServer("A", rsp.getFileServer());
                    ServerUrlManagerUtils.setServerAddr(context, rsp.getFileServer(), ServerUrlManagerUtils.FILE);
                    listener.success(true, eid == null ? 0 : eid);
                } catch (Exception e) {
                    errorListener.onErrorResponse(new VolleyError(e.getMessage()));
                }
            }

            @Override
            public void onErrorResponse(YoopRequest yoopRequest, VolleyError error) {
                errorListener.onErrorResponse(error);
            }
        }, VenderRemoteService.instance().getSiteServiceUrl());
    }
}
