package com.torvodor.yoop.zdbvender.business.stockbill.model;

import android.content.Context;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** A StockBillService reply: a successful body goes to done, otherwise its message (or the failure's) is shown. */
public abstract class StockBillReply<R extends BaseNewResponse> implements Callback<R> {
    private final Context context;

    public StockBillReply(Context context) {
        this.context = context;
    }

    protected abstract void done(R body);

    @Override
    public void onResponse(Call<R> call, Response<R> response) {
        R body = response.body();
        if (body != null && body.isSuccess()) {
            done(body);
        } else {
            ToastShow.showToast(context, body == null ? response.message() : body.getRetMsg(), 2000);
        }
    }

    @Override
    public void onFailure(Call<R> call, Throwable t) {
        ToastShow.showToast(context, NetworkUtil.getHttpExceptionMessage(t), 2000);
    }
}
