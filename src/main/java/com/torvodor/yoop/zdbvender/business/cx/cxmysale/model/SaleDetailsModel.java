package com.torvodor.yoop.zdbvender.business.cx.cxmysale.model;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.print.PrintConfigBean;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.rpc.HttpDataInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;

/**
 * 车销单数据层
 */
public class SaleDetailsModel {

    interface SaleDetailsService {
        @GET("cx/print/config")
        Call<BaseNewResponse<PrintConfigBean>> getCXPrintConfig();
    }

    /** 车销单打印模板：没有模板或失败时交出原因 */
    public void getCXPrintConfig(final HttpDataInterface<PrintConfigBean> listener) {
        NetworkUtil.getDefaultRetrofitInstance().create(SaleDetailsService.class).getCXPrintConfig()
                .enqueue(new Callback<BaseNewResponse<PrintConfigBean>>() {
                    @Override
                    public void onResponse(Call<BaseNewResponse<PrintConfigBean>> call, Response<BaseNewResponse<PrintConfigBean>> response) {
                        BaseNewResponse<PrintConfigBean> body = response.body();
                        if (body != null && body.isSuccess() && body.getResult() != null) {
                            listener.success(body.getResult());
                        } else {
                            listener.fail(body == null ? "访问接口失败" : body.getRetMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseNewResponse<PrintConfigBean>> call, Throwable t) {
                        listener.fail(NetworkUtil.getHttpExceptionMessage(t));
                    }
                });
    }
}
