/*
 * Declares Retrofit endpoints for delivery sheets, stock-shortage records, receivable/payable
 * bills and account statements. Retrofit builds an implementation from these annotations whose
 * methods return Call objects for the caller to execute or enqueue. Responses are wrapped in
 * BaseNewResponse, typed with a payload where data is returned and raw for update-style calls.
 * Requests are sent as form fields (@FormUrlEncoded with @Field or @FieldMap), as a converted
 * @Body object, or as a path segment on the single GET.
 */
package com.torvodor.yoop.zdbvender.business.stockbill.model;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.request.ContactBillRequest;
import com.torvodor.yoop.zdbvender.business.request.NoStockRecordRequest;
import com.torvodor.yoop.zdbvender.business.request.QueryAccountStatementRequest;
import com.torvodor.yoop.zdbvender.business.response.NoStockRecordResponse;
import com.torvodor.yoop.zdbvender.business.stockbill.bean.AccountStatementDetailsBean;
import com.torvodor.yoop.zdbvender.business.stockbill.bean.AccountStatementMsgBean;
import com.torvodor.yoop.zdbvender.business.stockbill.bean.ContactBillBean;
import com.torvodor.yoop.zdbvender.business.stockbill.bean.ContactBillDetailsBean;
import com.torvodor.yoop.zdbvender.business.stockbill.bean.DeliveryDocumentsBean;
import com.torvodor.yoop.zdbvender.business.stockbill.bean.SendSheetDetailsBean;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface StockBillService {

    /**
     * 查询任务配送单列表
     */
    @FormUrlEncoded
    @POST("visit/send/list")
    Call<BaseNewResponse<List<DeliveryDocumentsBean>>> queryDeliveryDocuments(@FieldMap Map<String, Object> map);

    /**
     * 填充回签sheetid
     */
    @FormUrlEncoded
    @POST("visit/send/recsheetid/update")
    Call<BaseNewResponse> updateRecSheetid(@FieldMap Map<String, Object> map);


    /**
     * 获取配送单详情
     */
    @GET("visit/send/detail/{sheetid}")
    Call<BaseNewResponse<SendSheetDetailsBean>> querySendSheetDetails(@Path("sheetid") long sheetid);

    /**
     * 编辑配送单
     */
    @FormUrlEncoded
    @POST("visit/send/goods/edit")
    Call<BaseNewResponse> editSendSheet(@Field("sheetid") long sheetid,
                                        @Field("goodsid") long goodsid,
                                        @Field("linenum") int linenum,
                                        @Field("recbulkprice") double recbulkprice,
                                        @Field("recpackprice") double recpackprice,
                                        @Field("recbulkqty") double recbulkqty,
                                        @Field("recpackqty") double recpackqty,
                                        @Field("recgiftqty") double recgiftqty,
                                        @Field("notes") String notes);

    /**
     * 配送单设置完成状态
     */
    @FormUrlEncoded
    @POST("visit/send/complete")
    Call<BaseNewResponse> sendComplete(@Field("sheetid") long sheetid, @Field("notes") String recvnotes);

    /**
     * 查询缺货记录
     */
    @POST("visit/query/shortgoods/list")
    Call<BaseNewResponse<List<NoStockRecordResponse>>> queryOutOfStockRecord(@Body NoStockRecordRequest queryRequest);

    /**
     * 查询账单工作表
     */
    @POST("visit/query/arap/list")
    Call<BaseNewResponse<List<ContactBillBean>>> queryArapList(@Body ContactBillRequest queryRequest);

    /**
     * 查询账单工作单详情
     */

    @FormUrlEncoded
    @POST("visit/query/arap/detail")
    Call<BaseNewResponse<ContactBillDetailsBean>> queryArapDetails(@Field("sheetid") long sheetId);

    /**
     * 查询对账单
     */
    @POST("visit/query/bill/list")
    Call<BaseNewResponse<List<AccountStatementMsgBean>>> queryAccountStatementList(@Body QueryAccountStatementRequest queryAccountStatementRequest);

    /**
     * 查询对账单详情
     */
    @FormUrlEncoded
    @POST("visit/query/bill/detail")
    Call<BaseNewResponse<AccountStatementDetailsBean>> queryAccountStatementDetails(@Field("sheetid") long sheetId);

    /**
     * 签收后设置回签图片地址
     */
    @FormUrlEncoded
    @POST("visit/send/sign/update")
    Call<BaseNewResponse> updateSignUrl(@Field("sheetid") long sheetid, @Field("signurl") String signurl);
}
