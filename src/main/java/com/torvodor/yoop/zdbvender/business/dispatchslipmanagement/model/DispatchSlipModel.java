/*
 * Runs the two dispatch slip network requests, querying the list and creating slips, and reports
 * each outcome through OnLoadResultListener. Each method builds the service from the default
 * Retrofit instance, flattens the request object into a map, enqueues the call asynchronously and
 * keeps it in a field. Each callback path calls exactly one of loadSuccess or loadFailure. destory
 * cancels whichever calls are still stored. A second request of the same kind overwrites its
 * field, so only the latest one can be cancelled.
 */
package com.torvodor.yoop.zdbvender.business.dispatchslipmanagement.model;

import android.support.annotation.NonNull;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.dispatchslipmanagement.bean.DispatchSlipBean;
import com.torvodor.yoop.zdbvender.business.dispatchslipmanagement.bean.DispatchSlipCreateRequest;
import com.torvodor.yoop.zdbvender.business.dispatchslipmanagement.bean.DispatchSlipListRequest;
import com.torvodor.yoop.zdbvender.business.dispatchslipmanagement.service.DispatchSlipService;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 类名：DispatchSlipModel
 * 类的描述：派车单数据层
 */

public class DispatchSlipModel {
    /**
     * Most recent pending call of each kind; kept only so destory can cancel it.
     */
    private Call<BaseNewResponse<List<DispatchSlipBean>>> queryDispatchSlipListCall;
    private Call<BaseNewResponse> createDispatchSlipCall;

    /**
     * Callers receive either the result value or a display message, never both.
     */
    public interface OnLoadResultListener<T> {
        void loadSuccess(T t);

        void loadFailure(String msg);
    }

    /**
     * Safe to call more than once: the fields are nulled after cancelling, and the null checks
     * skip them on later calls.
     */
    public void destory() {
        if (queryDispatchSlipListCall != null) {
            queryDispatchSlipListCall.cancel();
            queryDispatchSlipListCall = null;
        }
        if (createDispatchSlipCall != null) {
            createDispatchSlipCall.cancel();
            createDispatchSlipCall = null;
        }
    }

    /**
     * 查询派车单列表
     */
    public void queryDispatchSlipList(DispatchSlipListRequest request,
                                      @NonNull final OnLoadResultListener onLoadResultListener) {
        // The service proxy is created again on every call rather than cached.
        queryDispatchSlipListCall = NetworkUtil.getDefaultRetrofitInstance().create(DispatchSlipService.class).queryDispatchSlipList(NetworkUtil.objectToMap(request));
        queryDispatchSlipListCall.enqueue(new Callback<BaseNewResponse<List<DispatchSlipBean>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<DispatchSlipBean>>> call, Response<BaseNewResponse<List<DispatchSlipBean>>> response) {
                // Retrofit leaves body() null for non-2xx responses, and those get the generic
                // access-failure message. A body whose isSuccess is false passes on the server's
                // retMsg instead.
                if (response != null) {
                    BaseNewResponse<List<DispatchSlipBean>> baseNewResponse = response.body();
                    if (baseNewResponse == null) {
                        onLoadResultListener.loadFailure("访问接口失败");
                    } else if (baseNewResponse.isSuccess()) {
                        onLoadResultListener.loadSuccess(baseNewResponse.getResult());
                    } else {
                        onLoadResultListener.loadFailure(baseNewResponse.getRetMsg());
                    }
                } else {
                    onLoadResultListener.loadFailure("访问接口失败");
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<DispatchSlipBean>>> call, Throwable t) {
                // Transport errors reach here, and so does a call cancelled by destory;
                // NetworkUtil turns the throwable into the message.
                onLoadResultListener.loadFailure(NetworkUtil.getHttpExceptionMessage(t));
            }
        });
    }

    public void createDispatchSlip(DispatchSlipCreateRequest request,
                                   @NonNull final OnLoadResultListener onLoadResultListener) {
        // Uses the raw BaseNewResponse type. On success the listener receives getHandlerets, not
        // getResult as the list query does.
        createDispatchSlipCall = NetworkUtil.getDefaultRetrofitInstance().create(DispatchSlipService.class).createDispatchSlip(NetworkUtil.objectToMap(request));
        createDispatchSlipCall.enqueue(new Callback<BaseNewResponse>() {
            @Override
            public void onResponse(Call<BaseNewResponse> call, Response<BaseNewResponse> response) {
                if (response != null) {
                    BaseNewResponse baseNewResponse = response.body();
                    if (baseNewResponse != null) {
                        if (baseNewResponse.isSuccess()) {
                            // The listener gets the server's result per sheet id (empty when all went through).
                            onLoadResultListener.loadSuccess(baseNewResponse.getHandlerets());
                        } else {
                            onLoadResultListener.loadFailure(baseNewResponse.getRetMsg());
                        }
                    } else {
                        onLoadResultListener.loadFailure("访问接口失败");
                    }
                } else {
                    onLoadResultListener.loadFailure("访问接口失败");
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse> call, Throwable t) {
                // Same transport-error path as the list query.
                onLoadResultListener.loadFailure(NetworkUtil.getHttpExceptionMessage(t));
            }
        });
    }
}
