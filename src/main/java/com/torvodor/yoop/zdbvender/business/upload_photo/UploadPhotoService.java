package com.torvodor.yoop.zdbvender.business.upload_photo;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Base64;

import com.lib.proto.YoopRequest;
import com.lib.proto.YoopResponse;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.store.bean.VisitPhotoBean;
import com.torvodor.yoop.zdbvender.business.upload_photo.bean.TaskBean;
import com.torvodor.yoop.zdbvender.common.rpc.RPCEngine;
import com.torvodor.yoop.zdbvender.remote.VenderRemoteService;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.yoop.zdbvender.sqlite.storepicture.StoreTakeHelper;
import com.torvodor.ypb.proto.visit.request.UploadVisitPhotoRequest;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import framework.utils.volley.VolleyError;

/** 后台上传照片：任务里的照片逐张传给服务器（uploadvisitphoto），传成功的记为状态 6 */
public class UploadPhotoService extends Service {

    public static void startUploadPhoto(Context context, List<TaskBean> tasks) {
        context.startService(new Intent(context, UploadPhotoService.class).putExtra("tasks", new ArrayList<>(tasks)));
    }

    /** 发出一张照片；照片文件读不出时不发，返回 false */
    public static boolean send(Context context, VisitPhotoBean photo, YoopResponseListener listener) {
        UploadVisitPhotoRequest request = new UploadVisitPhotoRequest();
        request.setEid(Session.instance().getUser().getEid());
        request.setUserId(Session.instance().getUser().getUserId());
        request.setStoreId((int) photo.getCoEid());
        request.setRouteId(photo.getRouteldId());
        request.setNotes(photo.getNotes());
        request.setSheetId(photo.getSheetid());
        try {
            request.setPicData(Base64.encodeToString(Files.readAllBytes(new File(photo.getFileUrl()).toPath()), Base64.NO_WRAP));
        } catch (Exception e) {
            return false;
        }
        RPCEngine.getInstance().sendRPCRequest(context, request, listener, false, "", -1, VenderRemoteService.instance().getSiteServiceUrl());
        return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int onStartCommand(Intent intent, int flags, int startId) {
        upload((List<TaskBean>) intent.getSerializableExtra("tasks"), 0, startId);
        return START_NOT_STICKY;
    }

    private void upload(final List<TaskBean> tasks, final int index, final int startId) {
        if (index >= tasks.size()) {
            stopSelf(startId);
            return;
        }
        final VisitPhotoBean photo = tasks.get(index).getPhoto();
        boolean sent = send(this, photo, new YoopResponseListener() {
            @Override
            public void onResponse(YoopRequest yoopRequest, YoopResponse response) {
                if (response.isSuccess()) {
                    new StoreTakeHelper(UploadPhotoService.this).updateStatus(photo.getBusid(), 6);
                }
                upload(tasks, index + 1, startId);
            }

            @Override
            public void onErrorResponse(YoopRequest yoopRequest, VolleyError error) {
                upload(tasks, index + 1, startId);
            }
        });
        if (!sent) {
            upload(tasks, index + 1, startId);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
