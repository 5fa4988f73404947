package com.torvodor.yoop.zdbvender.business.login.model;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.response.CheckVersionResponse;
import com.torvodor.ypb.proto.common.response.UserLoginResponse;

import com.torvodor.yoop.zdbvender.business.login.bean.CommitStatisticsRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 登录相关接口
 */
public interface LoginService {

    /** 检查更新：url 为请求自带的地址，param 为请求的 JSON */
    @FormUrlEncoded
    @POST
    Call<CheckVersionResponse> checkUpdate(@Url String url, @Field("param") String param);

    /** 手机号 + 短信验证码登录，结果同账号登录 */
    @FormUrlEncoded
    @POST("user/login/phone")
    Call<BaseNewResponse<UserLoginResponse>> phoneLogin(@Field("mobile") String mobile, @Field("msgcode") String msgcode);

    /** 上报操作记录 */
    @POST("user/operation/record")
    Call<BaseNewResponse<Object>> commitOprationRecord(@Body CommitStatisticsRequest request);
}
