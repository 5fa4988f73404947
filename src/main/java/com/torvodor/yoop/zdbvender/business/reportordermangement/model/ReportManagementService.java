package com.torvodor.yoop.zdbvender.business.reportordermangement.model;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.BrandBean;
import com.torvodor.yoop.zdbvender.business.reportordermangement.bean.ReportOrderBean;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ReportManagementService {

    /**
     * 业务报单列表: the salesman's report orders, newest first; fields pageNo, pageSize and filter
     * (store name or sheet number, empty for all).
     */
    @FormUrlEncoded
    @POST("visit/report/list")
    Call<BaseNewResponse<List<ReportOrderBean>>> queryReportOrderList(@FieldMap Map<String, Object> map);

    /** One of the salesman's report orders with its lines (items) and charges. */
    @GET("visit/report/detail")
    Call<BaseNewResponse<ReportOrderBean>> queryReportOrderDetail(@Query("sheetId") long sheetId);

    /**
     * 提交报单: storeId, notes, items (goodsId, packQty, bulkQty, giftQty with the promotions' gifts,
     * packPrice, bulkPrice, notes), charges (chargeId, chargeName, chargeType, goodsId, chargeQty,
     * chargeValue) and discMoney (what the promotions and combinations take off); the result is the
     * new sheet number.
     */
    @POST("visit/report/create")
    Call<BaseNewResponse<Long>> createReportOrder(@Body Map<String, Object> report);

    /** The vendor's brands (field eid), for charges booked per brand. */
    @FormUrlEncoded
    @POST("visit/report/brand/list")
    Call<BaseNewResponse<List<BrandBean>>> queryEnterpriseBrand(@FieldMap Map<String, Object> map);
}
