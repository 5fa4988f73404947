/*
 * Parses a raw reply into the response type registered for the request's message id. It then
 * passes the result to onResponse, or to onErrorResponse if parsing throws. Both callbacks are
 * empty here, so subclasses supply the handling.
 */
package com.torvodor.yoop.zdbvender.remote.impl;

import com.lib.proto.YoopRequest;
import com.lib.proto.YoopResponse;
import com.lib.proto.YoopResponseFactory;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.util.LogUtil;
import com.torvodor.yoop.zdbvender.remote.IYoopResponseListener;

import framework.utils.volley.VolleyError;

public class YoopResponseListener implements IYoopResponseListener{
	private final String TAG = YoopResponseListener.class.getName();
	
	@Override
	public void onDispatch(YoopRequest yoopRequest, String rsp) {
		YoopResponse yoopResponse = YoopResponseFactory.getResponse(yoopRequest.getMsgId());
		if(yoopResponse != null) {
			try {
				yoopResponse.splitProto(rsp);
			} catch (Exception e) {
				e.printStackTrace();
				LogUtil.dBug(TAG, "解包异常！" + yoopResponse.getMessage());
				onErrorResponse(yoopRequest, new VolleyError("解包异常！"));
				return;
			}
			// A return code of -1 also shows the response message as a toast, and onResponse is
			// still called afterwards.
			if (yoopResponse.getRetCode() == -1) {
				LogUtil.dBug(TAG, yoopResponse.getMessage());
				ToastShow.showToast(TempletApplication.getInstance(), yoopResponse.getMessage(), 1000);
			}
			onResponse(yoopRequest, yoopResponse);
			
		} else {
			// When no response type is registered for the message id, neither callback runs.
			LogUtil.dBug("sendRPCRequest", "没有找到对应的YoopResponse!");
		}
	}

	@Override
	public void onResponse(YoopRequest yoopRequest, YoopResponse response) {
		
	}

	@Override
	public void onErrorResponse(YoopRequest yoopRequest, VolleyError error) {
		
	}
}
