package com.torvodor.yoop.zdbvender.business.login.model;

import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.login.bean.CommitStatisticsRequest;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.util.LogUtil;
import com.torvodor.yoop.zdbvender.sqlite.oprationrecord.OprationRecordHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 登录相关数据层
 */
public class LoginModel {

    /** 上报操作记录；服务器收下后清空本地记录 */
    public void commitOprationRecord(CommitStatisticsRequest request) {
        NetworkUtil.getDefaultRetrofitInstance().create(LoginService.class).commitOprationRecord(request)
                .enqueue(new Callback<BaseNewResponse<Object>>() {
                    @Override
                    public void onResponse(Call<BaseNewResponse<Object>> call, Response<BaseNewResponse<Object>> response) {
                        if (response.body() != null && response.body().isSuccess()) {
                            new OprationRecordHelper(TempletApplication.getInstance()).deleteAllRecord();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseNewResponse<Object>> call, Throwable t) {
                        LogUtil.d("LoginModel", NetworkUtil.getHttpExceptionMessage(t));
                    }
                });
    }
}
