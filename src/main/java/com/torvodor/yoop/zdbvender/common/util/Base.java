package com.torvodor.yoop.zdbvender.common.util;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;

import framework.utils.volley.RequestQueue;
import framework.utils.volley.VolleyError;

/**
 * 网络请求队列、加载框与统一的错误提示
 */
public class Base {
    private static final Base INSTANCE = new Base();
    private RequestQueue requestQueue;
    private Dialog progressDialog;

    public static Base getInstance() {
        return INSTANCE;
    }

    public synchronized RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = RequestQueue.newRequestQueue(TempletApplication.getInstance());
        }
        return requestQueue;
    }

    public void showProgressDialog(Context context) {
        showProgressDialog(context, null, -1);
    }

    public void showProgressDialog(Context context, String tip, int loadingLayoutId) {
        closeProgressDialog();
        if (loadingLayoutId > 0) {
            progressDialog = new Dialog(context);
            progressDialog.setContentView(loadingLayoutId);
        } else {
            ProgressDialog dialog = new ProgressDialog(context);
            dialog.setMessage(TextUtils.isEmpty(tip) ? "加载中..." : tip);
            progressDialog = dialog;
        }
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    public void closeProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    public void onErrorResponse(String tag, VolleyError error) {
        String msg = error == null ? null : error.getMessage();
        LogUtil.dBug(tag, msg);
        ToastShow.showToast(TempletApplication.getInstance(), TextUtils.isEmpty(msg) ? "网络连接失败，请稍后重试" : msg, 2000);
    }
}
