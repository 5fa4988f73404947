package com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.service;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.bean.CheckProcessDetailsBean;
import com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.bean.CheckProcessListResponseBean;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** 流程审批 */
public interface CheckTechnologicalProcessService {
    /** 待我审批的单数 */
    @GET("process/taskcount")
    Call<BaseNewResponse<Integer>> queryTaskCount();

    /** 待我审批的单（pageNo, pageSize） */
    @FormUrlEncoded
    @POST("process/list")
    Call<BaseNewResponse<List<CheckProcessListResponseBean>>> queryProcessList(@FieldMap Map<String, Object> map);

    @GET("process/details")
    Call<BaseNewResponse<CheckProcessDetailsBean>> queryProcessDetails(@Query("formid") long formid);

    @FormUrlEncoded
    @POST("process/submit")
    Call<BaseNewResponse> submitProcess(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("process/audit")
    Call<BaseNewResponse> auditProcess(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("process/delete")
    Call<BaseNewResponse> deleteProcess(@FieldMap Map<String, Object> map);
}
