package com.torvodor.yoop.zdbvender.business.store.presenter;

import android.content.Context;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.request.VisitStoreSignRequest;
import com.torvodor.yoop.zdbvender.business.store.bean.SignedBean;
import com.torvodor.yoop.zdbvender.business.store.model.SignedService;
import com.torvodor.yoop.zdbvender.business.store.ui.view.SignedView;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** 打卡：查询门店当天的签到签退，提交签到 / 签退 */
public class SignedPresenter {
    private final SignedView mView;

    public SignedPresenter(Context context, SignedView view) {
        mView = view;
    }

    private SignedService service() {
        return NetworkUtil.getDefaultRetrofitInstance().create(SignedService.class);
    }

    public void querySignData(int storeId) {
        service().querySignData(storeId).enqueue(new Callback<BaseNewResponse<SignedBean>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<SignedBean>> call, Response<BaseNewResponse<SignedBean>> response) {
                BaseNewResponse<SignedBean> body = response.body();
                if (body == null) {
                    mView.showMsg("访问遇到问题!");
                } else if (body.isSuccess()) {
                    mView.showData(body.getResult());
                } else {
                    mView.showMsg(body.getRetMsg());
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<SignedBean>> call, Throwable t) {
                mView.showMsg(NetworkUtil.getHttpExceptionMessage(t));
            }
        });
    }

    public void sendSignData(VisitStoreSignRequest request) {
        service().sendSignData(NetworkUtil.objectToMap(request)).enqueue(new Callback<BaseNewResponse<String>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<String>> call, Response<BaseNewResponse<String>> response) {
                BaseNewResponse<String> body = response.body();
                if (body == null) {
                    mView.showMsg("访问遇到问题!");
                } else if (body.isSuccess()) {
                    mView.showMsg("操作成功!");
                    mView.signSuccess(body.getResult());
                } else {
                    mView.showMsg(body.getRetMsg());
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<String>> call, Throwable t) {
                mView.showMsg(NetworkUtil.getHttpExceptionMessage(t));
            }
        });
    }
}
