package com.torvodor.yoop.zdbvender.business.util;

import android.content.Context;

import com.lib.proto.YoopRequest;
import com.lib.proto.YoopResponse;
import com.torvodor.yoop.zdbvender.business.interfaces.impl.InterfaceGetMsgCodeImpl;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.common.request.SendMsgCodeRequest;
import com.torvodor.ypb.proto.common.response.SendMsgCodeResponse;

/**
 * 向服务器申请短信验证码，成功后回调验证码的有效秒数
 */
public class GetMsgCodeUtil {

    public interface onGetMsgCodeListener {
        void onGetMsgCode(int expiredTime);
    }

    public static void getSmsCode(Context context, String mobile, int reqType, final onGetMsgCodeListener listener) {
        SendMsgCodeRequest request = new SendMsgCodeRequest();
        request.setMobilePhone(mobile);
        request.setReqType(reqType);
        new InterfaceGetMsgCodeImpl().getMsgCode(context, request, new YoopResponseListener() {
            @Override
            public void onResponse(YoopRequest yoopRequest, YoopResponse response) {
                if (response.isSuccess()) {
                    listener.onGetMsgCode(((SendMsgCodeResponse) response).getExpiredTime());
                }
            }
        });
    }
}
