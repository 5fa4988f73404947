package com.torvodor.yoop.zdbvender.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.lib.proto.YoopRequest;
import com.lib.proto.YoopResponse;
import com.torvodor.yoop.zdbvender.business.interfaces.impl.InterfaceMessageCenterRegisterImpl;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.message.MyStompMessageListener;
import com.torvodor.yoop.zdbvender.business.message.RestClient;
import com.torvodor.yoop.zdbvender.business.message.StompMessageListener;
import com.torvodor.yoop.zdbvender.common.util.Constant;
import com.torvodor.yoop.zdbvender.common.util.ServerUrlManagerUtils;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.common.request.MessageCenterRegisterRequest;
import com.torvodor.ypb.proto.common.response.MessageCenterRegisterResponse;

import org.json.JSONArray;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 消息推送：向消息中心注册本机（msgcentereg），再在服务运行期间每 PULL_INTERVAL 毫秒从消息服务器取回给本业务员的消息，逐条交给 MyStompMessageListener
 */
public class PushService extends Service {
    static final long PULL_INTERVAL = 30 * 1000;
    private final StompMessageListener listener = new MyStompMessageListener();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile boolean destroyed;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        MessageCenterRegisterRequest request = new MessageCenterRegisterRequest();
        request.setEid(Session.instance().getUser().getEid());
        request.setUserId(Session.instance().getUser().getUserId());
        request.setDeviceNo(Constant.IMEI);
        request.setDeviceType("android");
        new InterfaceMessageCenterRegisterImpl().registerMessageCenter(this, request, new YoopResponseListener() {
            @Override
            public void onResponse(YoopRequest yoopRequest, YoopResponse response) {
                if (response != null && response.isSuccess()) {
                    fetch((MessageCenterRegisterResponse) response);
                }
            }
        });
        return START_NOT_STICKY;
    }

    private void fetch(final MessageCenterRegisterResponse reg) {
        if (destroyed) {
            return;
        }
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                fetch(reg);
            }
        }, PULL_INTERVAL);
        final String url = ServerUrlManagerUtils.getServerAddrByType(this, ServerUrlManagerUtils.MESSAGE) + "msg/pull";
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Map<String, String> params = new LinkedHashMap<>();
                    params.put("user", reg.getMqUser());
                    params.put("password", reg.getMqPassword());
                    params.put("channelId", reg.getChannelId());
                    JSONArray messages = new JSONArray(RestClient.instance().executeMethod(url, "GET", params, false));
                    for (int i = 0; i < messages.length(); i++) {
                        listener.onReadMessage(PushService.this, messages.getString(i));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
