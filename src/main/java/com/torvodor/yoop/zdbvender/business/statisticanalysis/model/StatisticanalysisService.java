/*
 * Declares the report endpoints as a Retrofit interface: each method maps to a form-url-encoded
 * POST under report/, sends its arguments as named form fields, and returns an unexecuted Call
 * whose body is parsed as a BaseNewResponse wrapping the report type. Nothing is sent until the
 * caller executes or enqueues the Call. Most date ranges are sent as two strings, querybdate and
 * queryedate, and paged reports take pageSize and pageNum, though field names and argument order
 * vary between methods.
 */
package com.torvodor.yoop.zdbvender.business.statisticanalysis.model;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryBrandDetailResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryBrandReportResponse;
import com.torvodor.yoop.zdbvender.business.response.QuerySaleDetailResponse;
import com.torvodor.yoop.zdbvender.business.response.QuerySaleReportRes;
import com.torvodor.yoop.zdbvender.business.statisticanalysis.bean.CategorySaleBean;
import com.torvodor.yoop.zdbvender.business.statisticanalysis.bean.CategorySaleDetilBean;
import com.torvodor.yoop.zdbvender.business.statisticanalysis.bean.CustormVisitBean;
import com.torvodor.yoop.zdbvender.business.statisticanalysis.bean.SalesmanSaleMoneyBean;
import com.torvodor.yoop.zdbvender.business.statisticanalysis.bean.TcDetailResponse;
import com.torvodor.yoop.zdbvender.business.statisticanalysis.bean.TcListBean;
import com.torvodor.yoop.zdbvender.business.statisticanalysis.bean.TcReportBean;
import com.torvodor.yoop.zdbvender.business.statisticanalysis.bean.TodaySaleBean;
import com.torvodor.yoop.zdbvender.business.statisticanalysis.bean.Visitor;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface StatisticanalysisService {
    /*销售大屏接口*/
    @FormUrlEncoded
    @POST("report/todaysales")
    Call<BaseNewResponse<List<TodaySaleBean>>>  queryTodaySale(@Field("querydate") String date);
    /*商品分类汇*/
    @FormUrlEncoded
    @POST("report/mycategory")
    Call<BaseNewResponse<CategorySaleBean >> queryCategory(@Field("querybdate")String querybdate, @Field("queryedate")String queryedate,
                                                          @Field("fromid")int fromid, @Field("mycatename")String mycatename);
    /**
     * Takes the category as a numeric mycateid rather than the mycatename string used by
     * queryCategory, plus a filterstr and pageSize/pageNum paging.
     */
    @FormUrlEncoded
    @POST("report/mycategorydetail")
    Call<BaseNewResponse<CategorySaleDetilBean>> queryCategoryDetail(@Field("querybdate")String querybdate, @Field("queryedate")String queryedate,
                                                                   @Field("mycateid")int mycateid, @Field("filterstr")String filterstr,
                                                                   @Field("fromid")int fromid, @Field("pageSize")int pageSize, @Field("pageNum")int pageNum);
    /**
     * Per-customer sales report; userids goes out as one string field, so any selection of several
     * users must be encoded into that string by the caller.
     */
    @FormUrlEncoded
    @POST("report/custsale")
    Call<BaseNewResponse<QuerySaleReportRes>>  querySaleReportData(@Field("querybdate")String querybdate, @Field("queryedate")String queryedate,
                                                                   @Field("fromid")int fromid, @Field("filterstr")String filterstr,
                                                                   @Field("pageSize")int pageSize, @Field("pageNum")int pageNum, @Field("userids")String userids);
    /**
     * This report/usersale call and report/promotersale below take identical arguments and both
     * yield QuerySaleReportRes; only the path differs, and they filter by username rather than
     * filterstr.
     */
    @FormUrlEncoded
    @POST("report/usersale")
    Call<BaseNewResponse<QuerySaleReportRes>>  querySalesmanSaleReportData(@Field("querybdate")String querybdate, @Field("queryedate")String queryedate,
                                                                   @Field("fromid")int fromid,
                                                                   @Field("pageSize")int pageSize, @Field("pageNum")int pageNum, @Field("username")String username);

    @FormUrlEncoded
    @POST("report/promotersale")
    Call<BaseNewResponse<QuerySaleReportRes>>  queryPromotersSaleReportData(@Field("querybdate")String querybdate, @Field("queryedate")String queryedate,
                                                                           @Field("fromid")int fromid,
                                                                           @Field("pageSize")int pageSize, @Field("pageNum")int pageNum, @Field("username")String username);
    /**
     * The Java parameter codes is sent as the querystr field, and the range uses querydate and
     * queryenddate rather than the querybdate/queryedate pair used elsewhere; the body is a list
     * of Visitor entries.
     */
    @FormUrlEncoded
    @POST("report/visitdetails")
    Call<BaseNewResponse<List<Visitor>>> queryVisitReport(@Field("querystr") String codes, @Field("querydate")String querydate,
                                                         @Field("queryenddate")String queryenddate, @Field("userids")String userids);
    /**
     * The brand summary is filtered by brandname text, while queryBrandDetail takes a numeric
     * brandid instead and adds filterstr and paging.
     */
    @FormUrlEncoded
    @POST("report/brand")
    Call<BaseNewResponse<QueryBrandReportResponse>> queryBrandReport(@Field("querybdate")String querybdate, @Field("queryedate")String queryedate,
                                                           @Field("fromid")int fromid, @Field("brandname")String brandname);
    @FormUrlEncoded
    @POST("report/branddetail")
    Call<BaseNewResponse<QueryBrandDetailResponse>> queryBrandDetail(@Field("querybdate")String querybdate, @Field("queryedate")String queryedate,
                                                             @Field("brandid")int brandid, @Field("filterstr")String filterstr,
                                                             @Field("fromid")int fromid, @Field("pageSize")int pageSize, @Field("pageNum")int pageNum);
    /**
     * Store sales summary with paging; unlike querySaleReportData it sends no userids field.
     */
    @FormUrlEncoded
    @POST("report/storesale")
    Call<BaseNewResponse<QuerySaleReportRes>>  queryStoreSaleReportData(@Field("querybdate")String querybdate, @Field("queryedate")String queryedate,
                                                                                                                                                                                                                                                   @Field("fromid")int fromid, @Field("filterstr")String filterstr,
                                                                   @Field("pageSize")int pageSize, @Field("pageNum")int pageNum);
    /**
     * custid is a long here, sent as its decimal string; the result type is shared with
     * querySaleDetail, which differs only in its path and its extra userids field.
     */
    @FormUrlEncoded
    @POST("report/storesaledetails")
    Call<BaseNewResponse<QuerySaleDetailResponse>> queryStoreSaleDetail(@Field("querybdate")String querybdate, @Field("queryedate")String queryedate,
                                                                                                                                                                                                                                                       @Field("custid")long custid, @Field("filterstr")String filterstr,
                                                                 @Field("fromid")int fromid, @Field("pageSize")int pageSize, @Field("pageNum")int pageNum);

    @FormUrlEncoded
    @POST("report/saledetails")
    Call<BaseNewResponse<QuerySaleDetailResponse>> querySaleDetail(@Field("querybdate")String querybdate, @Field("queryedate")String queryedate,
                                                                          @Field("custid")long custid, @Field("filterstr")String filterstr,
                                                                          @Field("fromid")int fromid, @Field("pageSize")int pageSize, @Field("pageNum")int pageNum, @Field("userids")String userids);

    /**
     * pageNum comes before pageSize in this signature, the reverse of most methods above, so
     * positional arguments copied from those calls would swap the two values; status is an int
     * sent as is.
     */
    @FormUrlEncoded
    @POST("report/rec")
    Call<BaseNewResponse<SalesmanSaleMoneyBean>> querySalesmanSaleMoneyReportData(@Field("querybdate")String querybdate, @Field("queryedate")String queryedate,
                                                                   @Field("status")int status, @Field("custname")String custname,
                                                                   @Field("pageNum")int pageNum, @Field("pageSize")int pageSize);

    /**
     * The form fields are startdate, enddate, pageNum and pageSize; the Java names num and size
     * are not what goes over the wire.
     */
    @FormUrlEncoded
    @POST("report/visit")//拜访
    Call<BaseNewResponse<List<CustormVisitBean>>> querryCustormVisit(@Field("querystr")String querystr, @Field("startdate") String startdate,
                                                                     @Field("enddate")String enddate, @Field("pageNum")int num, @Field("pageSize")int size);

    /*业务员提成：每位业务员在期间内的销售额与提成，按 username 筛选*/
    @FormUrlEncoded
    @POST("report/tc")
    Call<BaseNewResponse<List<TcListBean>>> queryTcList(@Field("pageNum") long pageNum, @Field("pageSize") long pageSize,
                                                       @Field("querybdate") String querybdate, @Field("queryedate") String queryedate,
                                                       @Field("username") String username);

    /*提成日报：一位业务员期间内逐日的提成，totalcvalue 为期间合计*/
    @FormUrlEncoded
    @POST("report/tcdaily")
    Call<BaseNewResponse<List<TcReportBean>>> queryTcReport(@Field("pageNum") int pageNum, @Field("pageSize") int pageSize,
                                                           @Field("querybdate") String querybdate, @Field("queryedate") String queryedate,
                                                           @Field("userid") long userid);

    /*提成明细：一位业务员某日的提成明细*/
    @FormUrlEncoded
    @POST("report/tcdetail")
    Call<BaseNewResponse<TcDetailResponse>> queryTcDetail(@Field("totaldate") String totaldate, @Field("userid") long userid);
}
