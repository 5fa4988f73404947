package com.torvodor.yoop.zdbvender.business.store.model;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.store.bean.SignedBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** 门店签到 / 签退 */
public interface SignedService {
    /** Today's sign-in and sign-out at the store. */
    @FormUrlEncoded
    @POST("visit/store/sign/query")
    Call<BaseNewResponse<SignedBean>> querySignData(@Field("storeId") int storeId);

    /** Signs in or out; the result is the time recorded. */
    @FormUrlEncoded
    @POST("visit/store/sign")
    Call<BaseNewResponse<String>> sendSignData(@FieldMap Map<String, Object> params);
}
