package com.torvodor.yoop.zdbvender.business.dispatchslipmanagement.service;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.dispatchslipmanagement.bean.DispatchSlipBean;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 派车单接口
 */
public interface DispatchSlipService {

    @FormUrlEncoded
    @POST("dispatch/sheet/list")
    Call<BaseNewResponse<List<DispatchSlipBean>>> queryDispatchSlipList(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("dispatch/sheet/create")
    Call<BaseNewResponse> createDispatchSlip(@FieldMap Map<String, Object> params);
}
