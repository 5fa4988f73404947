package com.torvodor.yoop.zdbvender.business.addcustomer.model;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.response.LoadShopInfoResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 新增客户接口
 */
public interface AddCustomerService {

    /** 按企业号查门店 */
    @FormUrlEncoded
    @POST("customer/shop/load")
    Call<BaseNewResponse<LoadShopInfoResponse>> loadShopInfoByEid(@FieldMap Map<String, Object> params);

    /** 把门店加为自己的客户（结果为新客户号） */
    @FormUrlEncoded
    @POST("customer/cooperation/add")
    Call<BaseNewResponse<Long>> addCustomer(@FieldMap Map<String, Object> params);
}
