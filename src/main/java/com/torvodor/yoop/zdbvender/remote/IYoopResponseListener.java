/*
 * Callbacks for a remote request, receiving the raw reply string, the parsed response, or an
 * error.
 */
package com.torvodor.yoop.zdbvender.remote;

import com.lib.proto.YoopRequest;
import com.lib.proto.YoopResponse;

import framework.utils.volley.VolleyError;

public interface IYoopResponseListener {
	public void onDispatch(YoopRequest yoopRequest, String rsp);
	public void onResponse(YoopRequest yoopRequest, YoopResponse response);
	public void onErrorResponse(YoopRequest yoopRequest, VolleyError error);
}
