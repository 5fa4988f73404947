/*
 * Declares the Retrofit endpoints behind the common queries. Retrofit builds the implementation,
 * and each method returns a Call that must be enqueued or executed before any request is sent.
 * Most endpoints are form-encoded POSTs: their @Field names are the server's parameter names, and
 * their results are wrapped in BaseNewResponse. The promotion list instead posts a serialized
 * request body and returns GoodsPromsListResponse unwrapped, and the pay-type lookup is a GET with
 * no parameters.
 */
package com.torvodor.yoop.zdbvender.common.service;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.customerarrears.bean.PayTypeBean;
import com.torvodor.yoop.zdbvender.business.promapply.bean.CustSaleBrandBean;
import com.torvodor.yoop.zdbvender.business.promapply.bean.CustSaleCatBean;
import com.torvodor.yoop.zdbvender.business.promapply.bean.CustSaleMyseriesBean;
import com.torvodor.yoop.zdbvender.business.request.GetCombinationGoodsPromotionListRequest;
import com.torvodor.yoop.zdbvender.business.response.GoodsPromsListResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryParaListResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryStockResponse;
import com.torvodor.yoop.zdbvender.common.bean.ProcessDefBean;
import com.torvodor.yoop.zdbvender.common.bean.QueryUserResponse;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Paths are relative, so each request goes to the base URL configured on the Retrofit instance
 * that creates this service.
 */
public interface CommonService {
    //获取流程定义
    @FormUrlEncoded
    @POST("general/process/def/query")
    Call<BaseNewResponse<ProcessDefBean>> queryProcessDef(@Field("serviceidentify") String serviceidentify);

    /**
     * Sends eid and usertype as form fields and expects a list of users inside BaseNewResponse.
     */
    @FormUrlEncoded
    @POST("common/user/query")
    Call<BaseNewResponse<List<QueryUserResponse>>> queryUser(@Field("eid") int eid,
                                                             @Field("usertype") int usertype);

    //字典
    @FormUrlEncoded
    @POST("common/para/list")
    Call<BaseNewResponse<List<QueryParaListResponse.ParaDto>>> queryDictionary(@Field("paraid") int paraid);

    //仓库
    @FormUrlEncoded
    @POST("common/stock/query")
    Call<BaseNewResponse<List<QueryStockResponse.Stock>>> queryStock(@FieldMap Map<String, Object> params);

    //客户销售品牌、品类、系列
    @FormUrlEncoded
    @POST("cust/sale/brand")
    Call<BaseNewResponse<List<CustSaleBrandBean>>> queryCustSaleBrand(@Field("eid") int eid, @Field("custid") long custid,
                                                                      @Field("type") String type);

    /**
     * The third form field is sent under the name logictablename exactly as given.
     */
    @FormUrlEncoded
    @POST("cust/sale/cat")
    Call<BaseNewResponse<List<CustSaleCatBean>>> queryCustSaleCat(@Field("eid") int eid, @Field("custid") long custid,
                                                                  @Field("logictablename") String logictablename);

    /**
     * The brand value narrows the series query and is sent as a form field named brand.
     */
    @FormUrlEncoded
    @POST("cust/sale/series")
    Call<BaseNewResponse<List<CustSaleMyseriesBean>>> queryCustSaleSeries(@Field("eid") int eid, @Field("custid") long custid,
                                                                          @Field("brand") String brand);

    //商品促销
    @POST("prom/goods/list")
    Call<GoodsPromsListResponse> getGoodsPromsList(@Body GetCombinationGoodsPromotionListRequest request);

    //支付方式
    @GET("pay/paytype/get")
    Call<BaseNewResponse<List<PayTypeBean>>> queryPayType();
}
