/*
 * Sends the return-stock network calls through a Retrofit service and reports each result to a
 * caller-supplied callback. There are two goods-list queries, one per request type, and one submit
 * of a return order. An HTTP success hands the body's result on, while an HTTP error hands on the
 * error body text, or an exception message if reading that text fails. Submitting also resets the
 * shared Constant.CURRENT_TIME stamp after most failures.
 */
package com.torvodor.yoop.zdbvender.business.cx.returnstockmanagement.model;

import com.torvodor.yoop.zdbvender.base.BaseModel;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.cx.common.model.CommitSuccessResponse;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.util.Constant;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Des：退货管理
 */

public class ReturnStockManageModel implements BaseModel {

    /**
     * Both queryGoodsList overloads write to this field, so it holds only the latest goods-list
     * call, and that is the one cancel() can stop.
     */
    private Call<BaseNewResponse<QueryClearanceGoodsListResponse>> mGoodsListResponseCall = null;
    /**
     * The submit call is kept here but cancel() does not touch it.
     */
    private Call<BaseNewResponse<CommitSuccessResponse>> mCreatResponseCall = null;

    /**
     * 查询退货商品列表
     *
     * @param callback
     */
    public void queryGoodsList(QueryBackGoodsRequest queryRequest,final QueryCallback callback) {
        // The request object only supplies the car stock id, which is sent as a form field to
        // queryCustomerReturnStockGoodsList.
        mGoodsListResponseCall = NetworkUtil.getDefaultRetrofitInstance()
                .create(ReturnStockmanagementService.class)
                .queryCustomerReturnStockGoodsList(queryRequest.getCarstockid());
        mGoodsListResponseCall.enqueue(new Callback<BaseNewResponse<QueryClearanceGoodsListResponse>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<QueryClearanceGoodsListResponse>> call, Response<BaseNewResponse<QueryClearanceGoodsListResponse>> response) {
                if (response.isSuccessful()) {
                    callback.callback(response.body().getResult());
                } else {
                    try {
                        // Reading the error body can throw IOException, so the catch still gives
                        // the callback exactly one fail call.
                        callback.fail(response.errorBody().string());
                    } catch (IOException e) {
                        callback.fail(NetworkUtil.getHttpExceptionMessage(e));
                    }
                }
            }
            @Override
            public void onFailure(Call<BaseNewResponse<QueryClearanceGoodsListResponse>> call, Throwable t) {
                callback.fail(NetworkUtil.getHttpExceptionMessage(t));
            }
        });
    }
    /**
     * 查询可退货商品列表 商品表
     *
     * @param callback
     */
    public void queryGoodsList(QueryClearanceGoodsListRequest queryRequest, final QueryCallback callback) {
        // This overload matches the one above except that it takes a clearance request and calls
        // queryReturnStockGoodsList.
        mGoodsListResponseCall = NetworkUtil.getDefaultRetrofitInstance()
                .create(ReturnStockmanagementService.class)
                .queryReturnStockGoodsList(queryRequest.getCarstockid());
        mGoodsListResponseCall.enqueue(new Callback<BaseNewResponse<QueryClearanceGoodsListResponse>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<QueryClearanceGoodsListResponse>> call, Response<BaseNewResponse<QueryClearanceGoodsListResponse>> response) {
                if (response.isSuccessful()) {
                    callback.callback(response.body().getResult());
                } else {
                    try {
                        callback.fail(response.errorBody().string());
                    } catch (IOException e) {
                        callback.fail(NetworkUtil.getHttpExceptionMessage(e));
                    }
                }
            }
            @Override
            public void onFailure(Call<BaseNewResponse<QueryClearanceGoodsListResponse>> call, Throwable t) {
                callback.fail(NetworkUtil.getHttpExceptionMessage(t));
            }
        });
    }
    /**
     * 提交退货申请
     */
    public void creatRetuenStockOrder(String reqtoken, CreateClearanceRequest createClearanceRequest, final SubmitCallback callback) {
        // reqtoken goes out as the repeat_req_token query parameter next to the request body.
        mCreatResponseCall = NetworkUtil.getDefaultRetrofitInstance()
                .create(ReturnStockmanagementService.class)
                .creatReturnStockOrder(reqtoken, createClearanceRequest);
        mCreatResponseCall.enqueue(new Callback<BaseNewResponse<CommitSuccessResponse>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<CommitSuccessResponse>> call, Response<BaseNewResponse<CommitSuccessResponse>> response) {
                if (response.isSuccessful()) {
                    // An HTTP 200 can still carry a refused submit, so the body's own success flag
                    // decides between callback and fail.
                    if (response.body().isSuccess()) {
                        callback.callback(response.body().getResult());
                    } else {
                        // For REPEAT_SUBMIT_ERROR the timestamp is kept. Any other refusal stamps
                        // Constant.CURRENT_TIME with the current millis, so a later submit starts
                        // with a new value.
                        if (response.body().getRetCode().equals("REPEAT_SUBMIT_ERROR")) {
                            // do nothing
                        } else {
                            // 重新生成提交时间戳
                            Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                        }
                        callback.fail(response.body().getRetMsg());
                    }
                } else {
                    // 重新生成提交时间戳
                    Constant.CURRENT_TIME = String.valueOf(System.currentTimeMillis());
                    try {
                        callback.fail(response.errorBody().string());
                    } catch (IOException e) {
                        callback.fail(NetworkUtil.getHttpExceptionMessage(e));
                    }
                }
            }
            @Override
            public void onFailure(Call<BaseNewResponse<CommitSuccessResponse>> call, Throwable t) {
                // A transport failure reports the message but leaves Constant.CURRENT_TIME as it
                // was.
                callback.fail(NetworkUtil.getHttpExceptionMessage(t));
            }
        });
    }

    /**
     * Both goods-list queries report through this: callback on success, fail with a message
     * otherwise.
     */
    public interface QueryCallback {
        void callback(QueryClearanceGoodsListResponse response);
        void fail(String msg);
    }


    /**
     * The submit reports through this, with the server's result on success or a message on any
     * failure.
     */
    public interface SubmitCallback {
        void callback(CommitSuccessResponse response);
        void fail(String msg);
    }

    @Override
    public void cancel() {
        if (null != mGoodsListResponseCall) {
            mGoodsListResponseCall.cancel();
        }
    }
}
