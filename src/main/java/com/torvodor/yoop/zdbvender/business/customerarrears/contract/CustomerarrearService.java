package com.torvodor.yoop.zdbvender.business.customerarrears.contract;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.customerarrears.bean.CommonPayRequest;
import com.torvodor.yoop.zdbvender.business.customerarrears.bean.CustomerAccountBean;
import com.torvodor.yoop.zdbvender.business.customerarrears.bean.CustomerarrarsListBean;
import com.torvodor.yoop.zdbvender.business.customerarrears.bean.PayTypeBean;
import com.torvodor.yoop.zdbvender.business.customerarrears.bean.ReceiptsRecordBean;
import com.torvodor.yoop.zdbvender.business.response.PayResponse;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 客户欠款service类
 */
public interface CustomerarrearService {
    /**
     * 查询客户欠款列表
     *
     * @return 返回列表
     */
    @POST("general/finance/customers/list")
    @FormUrlEncoded
    Call<BaseNewResponse<List<CustomerarrarsListBean>>> queryCustomerarrarsList(@Field("custname") String custname, @Field("pageNum") int pageNum, @Field("pageSize") int pageSize);

    /**
     * 查询客户账户
     *
     * @return 返回账户
     */
    @POST("general/finance/customer/account")
    @FormUrlEncoded
    Call<BaseNewResponse<CustomerAccountBean>> queryCustomerAccount(@Field("custid") long custid);

    /**
     * 新增小票
     */
    @POST("general/finance/prerec/add")
    @FormUrlEncoded
    Call<BaseNewResponse> upLoadcustomerAdd(@FieldMap Map<String, Object> params);

    /**
     * 小票修改
     */
    @POST("general/finance/recsettle/quick")
    @FormUrlEncoded
    Call<BaseNewResponse> upLoadFinanceRecsettle(@FieldMap Map<String, Object> params);


    /**
     * 查询收款记录
     */
    @POST("general/finance/reclist")
    @FormUrlEncoded
    Call<BaseNewResponse<List<ReceiptsRecordBean>>> queryReceiptsRecordList(@FieldMap Map<String, Object> params);
    /**
     * 更新单据打印次数
     */
    @POST("general/finance/reclist/updateprintnum")
    @FormUrlEncoded
    Call<BaseNewResponse> updatePrintNum(@Field("sheetid") long sheetid,@Field("sheettype") int sheettype);

    /**
     * 查询支付方式列表
     */
    @GET("pay/paytype/get")
    Call<BaseNewResponse<List<PayTypeBean>>> queryPayType();

    /**
     * 创建微百付
     */
    @POST("pay/wbpay/create")
    @FormUrlEncoded
    Call<BaseNewResponse<PayResponse>> createWeiBaiPay(@FieldMap Map<String,Object> map);

    /**
     * 创建微信支付宝
     */
    @POST("pay/scdpay/create")
    @FormUrlEncoded
    Call<BaseNewResponse<PayResponse>> createScanPay(@FieldMap Map<String,Object> map);

    /**
     * 查询二维码后台支付状态
     */
    @GET("pay/status/get")
    Call<BaseNewResponse<String>> queryPayStatus(@Query("tradeno") String tradeno);
    /**
     * 创建供应商扫码支付
     */
    @POST("pay/venderscpay/create")
    @FormUrlEncoded
    Call<BaseNewResponse<String>> createVenderScpay(@FieldMap Map<String,Object> map);

    /**
     * 打印之后前台保存的方式
     */
    @POST("pay/common/create")
    Call<BaseNewResponse<Object>> commonPay(@Body CommonPayRequest request);

}
