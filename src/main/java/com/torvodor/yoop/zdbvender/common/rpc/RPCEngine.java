/*
 * A singleton that turns a request object into a POST body, queues it on Base's shared request
 * queue, and passes the reply to a listener. ASlRemoteRequest objects are serialised to JSON with
 * Gson. YoopRequest objects are sent as form text built from the message id and the assembled
 * proto. Each family has a short overload that turns the progress dialog on with no tip and layout
 * id -1. Every request carries REQUEST_TAG, so cancelAllRequest can drop all of them at once; the
 * catch blocks call it when building or queuing a request throws.
 */
package com.torvodor.yoop.zdbvender.common.rpc;

import android.content.Context;

import com.google.gson.Gson;
import com.lib.proto.YoopRequest;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.yoop.zdbvender.common.util.LogUtil;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.zdb.common.remote.ASlRemoteRequest;
import com.torvodor.zdb.common.remote.ASlResponseListener;

import framework.utils.volley.Response;
import framework.utils.volley.VolleyError;
import framework.utils.volley.toolbox.StringPostRequest;

public class RPCEngine {
    /**
     * Read both when tagging and when cancelling; changing it between the two leaves earlier
     * requests out of cancelAllRequest.
     */
    public static String REQUEST_TAG = "request_tag";

    private final String TAG = RPCEngine.class.getName();

    private static RPCEngine instance;

    /**
     * Created on the first call and reused afterwards.
     */
    public static RPCEngine getInstance() {
        if (instance == null) {
            instance = new RPCEngine();
        }
        return instance;
    }


    /**
     * 发送RPC请求，并处理封装好的接口回调结果
     *
     * @param _context          应用的上下文对象
     * @param yoopRequest             请求对象
     * @param yoopResponseLister 处理接口回调的对象
     * @param url               服务器地址
     * @return void
     */
    public void sendRPCRequest(Context _context, YoopRequest yoopRequest,
                               YoopResponseListener yoopResponseLister, String url) {
        sendRPCRequest(_context, yoopRequest, yoopResponseLister, true, null, -1, url);
    }

    public void sendRPCRequest(Context _context, ASlRemoteRequest request,
                               ASlResponseListener responseListener, String url) {
        // The ASl family takes the url before the flags, unlike the Yoop family, where it comes
        // last.
        sendRPCRequest(_context, request, responseListener,  url, true, null, -1);
    }

    public void sendRPCRequest(Context _context, final ASlRemoteRequest request,
                               final ASlResponseListener responseListener, String url,
                               final boolean isLoadDlg, String tip, int loading_lyt_id){
        try{
            Gson gson = new Gson();
            String requestParam = null;
            // A null request leaves requestParam null, and that null is passed to
            // StringPostRequest as the body.
            if(request != null){
                requestParam = gson.toJson(request);
            }

            Response.Listener<String> listener = new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // The progress dialog is closed before the listener runs, so the listener
                    // never sees it still showing.
                    if(isLoadDlg)
                        Base.getInstance().closeProgressDialog();
                    // In this family a null responseListener is allowed and the reply is then
                    // dropped.
                    if(responseListener != null){
                        responseListener.onResponse(request,response);
                    }
                }
            };

            Response.ErrorListener errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (isLoadDlg)
                        Base.getInstance().closeProgressDialog();
                    if(responseListener != null){
                        responseListener.onErrorResponse(request, error);
                    }
                }
            };

            // The dialog is shown before the request is queued, so each queued request that has
            // isLoadDlg set has a matching close in both of its callbacks.
            if (isLoadDlg)
                Base.getInstance().showProgressDialog(_context, tip, loading_lyt_id);
            StringPostRequest postRequest = new StringPostRequest(url, requestParam, listener, errorListener);
            LogUtil.dBug(TAG, "url:" + url + " \n: params :" + requestParam);
            postRequest.setTag(REQUEST_TAG);
            Base.getInstance().getRequestQueue().add(postRequest);
        }catch (Exception ex) {
            ex.printStackTrace();
            cancelAllRequest();
            LogUtil.e(TAG, ex, "请求数据异常");
        }
    }

    public void sendRPCRequest(Context _context, final YoopRequest yoopRequest,
                               final YoopResponseListener yoopResponseLister, final boolean isLoadDlg,
                               String tip,
                               int loading_lyt_id, String url) {
        try {
            // assemProto is called inside the try, so if it throws, control goes to the catch
            // block below instead of out to the caller.
            String proto = yoopRequest.assemProto();
            // The body is form-style text. Message id 1001 with proto "abc" gives
            // "cmd=1001&param=abc".
            String requestParam = "cmd=" + yoopRequest.getMsgId() + "&param=" + proto;

            Response.Listener<String> listener = new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    if (isLoadDlg)
                        Base.getInstance().closeProgressDialog();
                    // yoopResponseLister is called without a null check, so this family needs a
                    // non-null listener.
                    yoopResponseLister.onDispatch(yoopRequest, response);
                }
            };

            Response.ErrorListener errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (isLoadDlg)
                        Base.getInstance().closeProgressDialog();
                    yoopResponseLister.onErrorResponse(yoopRequest, error);
                    // After the caller's listener, the error is also passed to Base with the label
                    // "sendRPCRequest".
                    Base.getInstance().onErrorResponse("sendRPCRequest", error);
                }
            };

            if (isLoadDlg)
                Base.getInstance().showProgressDialog(_context, tip, loading_lyt_id);
            StringPostRequest postRequest = new StringPostRequest(url, requestParam, listener, errorListener);
            LogUtil.dBug(TAG, "url:" + url + " \n: params :" + requestParam);
            postRequest.setTag(REQUEST_TAG);
            Base.getInstance().getRequestQueue().add(postRequest);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(TAG, e, "请求数据异常");
            cancelAllRequest();
        }
    }

    /**
     * Closes the progress dialog even when no request was pending.
     */
    public void cancelAllRequest() {
        Base.getInstance().getRequestQueue().cancelAll(REQUEST_TAG);
        Base.getInstance().closeProgressDialog();
    }
}
