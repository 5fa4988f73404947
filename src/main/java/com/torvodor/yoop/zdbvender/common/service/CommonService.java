package com.torvodor.yoop.zdbvender.common.service;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.common.bean.ProcessDefBean;
import com.torvodor.yoop.zdbvender.common.bean.QueryUserResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit form-encoded POSTs; paths resolve against the Retrofit base URL, and each Field name is
 * sent as the form parameter name.
 */
public interface CommonService {
    //获取流程定义
    @FormUrlEncoded
    @POST("general/process/def/query")
    Call<BaseNewResponse<ProcessDefBean>> queryProcessDef(@Field("serviceidentify") String serviceidentify);

    @FormUrlEncoded
    @POST("common/user/query")
    Call<BaseNewResponse<List<QueryUserResponse>>> queryUser(@Field("eid") int eid,
                                                             @Field("usertype") int usertype);
}
