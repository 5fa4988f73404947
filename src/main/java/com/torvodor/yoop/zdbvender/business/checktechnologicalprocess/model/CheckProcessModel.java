/*
 * Wraps the check-process endpoints of CheckTechnologicalProcessService as asynchronous Retrofit
 * calls that each report back through an OnLoadResultListener. Every request method builds the
 * service from NetworkUtil's default Retrofit instance, stores the returned Call in that
 * operation's own field and enqueues it. Any received HTTP response goes to loadSuccess with its
 * parsed body, and a failure goes to loadFailure with a text message from NetworkUtil. destory
 * cancels and forgets whatever calls are held, and the presenter runs it from dettach.
 */
package com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.model;

import android.support.annotation.NonNull;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.bean.CheckProcessAuditRequest;
import com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.bean.CheckProcessDeleteRequest;
import com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.bean.CheckProcessDetailsBean;
import com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.bean.CheckProcessListResponseBean;
import com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.bean.CheckProcessSubmitRequest;
import com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.service.CheckTechnologicalProcessService;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckProcessModel {
    /**
     * Each Call field keeps only the latest request of its kind so that destory can cancel it;
     * starting a second request of the same kind overwrites the reference, and from then on only
     * the newer call can be cancelled here.
     */
    Call<BaseNewResponse<Integer>> queryTaskCountCall;
    private Call<BaseNewResponse<List<CheckProcessListResponseBean>>> queryProcessListCall;
    private Call<BaseNewResponse<CheckProcessDetailsBean>> queryProcessDetailsCall;
    private Call<BaseNewResponse> submitProcessCall;
    private Call<BaseNewResponse> auditProcessCall;
    private Call<BaseNewResponse> deleteProcessCall;

    /**
     * Exactly one of the two methods runs per enqueued request, matching Retrofit's onResponse or
     * onFailure. T is the whole BaseNewResponse, not just its result, and because the model's
     * methods take the raw type, T is not checked by the compiler.
     */
    public interface OnLoadResultListener<T> {
        void loadSuccess(T data);

        void loadFailure(String msg);
    }


    /**
     * Cancels every held call and clears its field; the null checks let this run twice, or before
     * any request, without error. Retrofit still reports a cancelled call through onFailure, so
     * listeners can receive loadFailure after this returns.
     */
    public void destory() {
        if (queryTaskCountCall != null) {
            queryTaskCountCall.cancel();
            queryTaskCountCall = null;
        }

        if (queryProcessListCall != null) {
            queryProcessListCall.cancel();
            queryProcessListCall = null;
        }

        if (queryProcessDetailsCall != null) {
            queryProcessDetailsCall.cancel();
            queryProcessDetailsCall = null;
        }

        if (submitProcessCall != null) {
            submitProcessCall.cancel();
            submitProcessCall = null;
        }

        if (auditProcessCall != null) {
            auditProcessCall.cancel();
            auditProcessCall = null;
        }

        if (deleteProcessCall != null) {
            deleteProcessCall.cancel();
            deleteProcessCall = null;
        }
    }


    /**
     * 获得任务数
     */
    public void queryTaskCount(@NonNull final OnLoadResultListener onLoadResultListener) {
        // A new service proxy is created on every request; only the Call reference outlives the
        // method, kept for destory.
        CheckTechnologicalProcessService service = NetworkUtil.getDefaultRetrofitInstance().create(CheckTechnologicalProcessService.class);

        queryTaskCountCall = service.queryTaskCount();
        queryTaskCountCall.enqueue(new Callback<BaseNewResponse<Integer>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<Integer>> call, Response<BaseNewResponse<Integer>> response) {
                // Retrofit calls onResponse for any HTTP status, and body() is null for a non-2xx
                // status or an empty body, so loadSuccess can receive null and its receiver has to
                // handle that.
                onLoadResultListener.loadSuccess(response.body());
            }

            @Override
            public void onFailure(Call<BaseNewResponse<Integer>> call, Throwable t) {
                // Network errors, body conversion errors and cancellations all arrive here; the
                // Throwable is reduced to a message string by NetworkUtil before the listener sees
                // it.
                onLoadResultListener.loadFailure(NetworkUtil.getHttpExceptionMessage(t));
            }
        });
    }

    /**
     * 获得列表
     */
    public void queryProcessList(Map<String, Object> map, @NonNull final OnLoadResultListener onLoadResultListener) {
        CheckTechnologicalProcessService service = NetworkUtil.getDefaultRetrofitInstance().create(CheckTechnologicalProcessService.class);
        // The caller's map is handed to the service unchanged; the model adds or checks no
        // entries.
        queryProcessListCall = service.queryProcessList(map);
        queryProcessListCall.enqueue(new Callback<BaseNewResponse<List<CheckProcessListResponseBean>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<CheckProcessListResponseBean>>> call, Response<BaseNewResponse<List<CheckProcessListResponseBean>>> response) {
                onLoadResultListener.loadSuccess(response.body());
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<CheckProcessListResponseBean>>> call, Throwable t) {
                onLoadResultListener.loadFailure(NetworkUtil.getHttpExceptionMessage(t));
            }
        });
    }


    public void queryProcessDetails(long formid, @NonNull final OnLoadResultListener onLoadResultListener) {
        CheckTechnologicalProcessService service = NetworkUtil.getDefaultRetrofitInstance().create(CheckTechnologicalProcessService.class);
        // Same flow as the list query, with a single CheckProcessDetailsBean in the result and the
        // same possible null body.
        queryProcessDetailsCall = service.queryProcessDetails(formid);
        queryProcessDetailsCall.enqueue(new Callback<BaseNewResponse<CheckProcessDetailsBean>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<CheckProcessDetailsBean>> call, Response<BaseNewResponse<CheckProcessDetailsBean>> response) {
                onLoadResultListener.loadSuccess(response.body());
            }

            @Override
            public void onFailure(Call<BaseNewResponse<CheckProcessDetailsBean>> call, Throwable t) {
                onLoadResultListener.loadFailure(NetworkUtil.getHttpExceptionMessage(t));
            }
        });
    }

    public void submitProcess(CheckProcessSubmitRequest request,@NonNull final OnLoadResultListener onLoadResultListener) {
        CheckTechnologicalProcessService service = NetworkUtil.getDefaultRetrofitInstance().create(CheckTechnologicalProcessService.class);
        // The request bean is first turned into a map by NetworkUtil.objectToMap, and that map is
        // what the service call receives.
        submitProcessCall = service.submitProcess(NetworkUtil.objectToMap(request));
        submitProcessCall.enqueue(new Callback<BaseNewResponse>() {
            @Override
            public void onResponse(Call<BaseNewResponse> call, Response<BaseNewResponse> response) {
                onLoadResultListener.loadSuccess(response.body());
            }

            @Override
            public void onFailure(Call<BaseNewResponse> call, Throwable t) {
                onLoadResultListener.loadFailure(NetworkUtil.getHttpExceptionMessage(t));
            }
        });
    }

    public void auditProcess(CheckProcessAuditRequest request, @NonNull final OnLoadResultListener onLoadResultListener) {
        CheckTechnologicalProcessService service = NetworkUtil.getDefaultRetrofitInstance().create(CheckTechnologicalProcessService.class);
        // Same map conversion as submit; the raw BaseNewResponse type is enough because the
        // presenter reads only the success flag and the message.
        auditProcessCall = service.auditProcess(NetworkUtil.objectToMap(request));
        auditProcessCall.enqueue(new Callback<BaseNewResponse>() {
            @Override
            public void onResponse(Call<BaseNewResponse> call, Response<BaseNewResponse> response) {
                onLoadResultListener.loadSuccess(response.body());
            }

            @Override
            public void onFailure(Call<BaseNewResponse> call, Throwable t) {
                onLoadResultListener.loadFailure(NetworkUtil.getHttpExceptionMessage(t));
            }
        });
    }

    public void deleteProcess(CheckProcessDeleteRequest request, @NonNull final OnLoadResultListener onLoadResultListener) {
        CheckTechnologicalProcessService service = NetworkUtil.getDefaultRetrofitInstance().create(CheckTechnologicalProcessService.class);
        // This is stored in its own field, so destory cancels it independently of the audit call.
        deleteProcessCall = service.deleteProcess(NetworkUtil.objectToMap(request));
        deleteProcessCall.enqueue(new Callback<BaseNewResponse>() {
            @Override
            public void onResponse(Call<BaseNewResponse> call, Response<BaseNewResponse> response) {
                // As in the other handlers, a null body is passed on rather than turned into a
                // failure.
                onLoadResultListener.loadSuccess(response.body());
            }

            @Override
            public void onFailure(Call<BaseNewResponse> call, Throwable t) {
                // Like every onFailure in this class, this also fires once destory has cancelled
                // the call.
                onLoadResultListener.loadFailure(NetworkUtil.getHttpExceptionMessage(t));
            }
        });
    }

}
