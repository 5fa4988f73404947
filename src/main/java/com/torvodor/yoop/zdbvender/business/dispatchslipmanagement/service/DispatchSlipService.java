package com.torvodor.yoop.zdbvender.business.dispatchslipmanagement.service;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.dispatchslipmanagement.bean.DispatchSlipBean;
import com.torvodor.yoop.zdbvender.business.dispatchslipmanagement.bean.ScanDispatchSheetBean;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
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

    /** 扫描页面：所列送货单的合计（单数、客户数、件数、重量、体积）；有一单不能派车则失败 */
    @FormUrlEncoded
    @POST("dispatch/sheet/scan")
    Call<BaseNewResponse<ScanDispatchSheetBean>> scanDispatchSheets(@Field("sheetids") String sheetids);
}
