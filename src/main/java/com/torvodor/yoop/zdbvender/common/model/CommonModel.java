package com.torvodor.yoop.zdbvender.common.model;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.customerarrears.bean.PayTypeBean;
import com.torvodor.yoop.zdbvender.business.promapply.bean.CustSaleBrandBean;
import com.torvodor.yoop.zdbvender.business.promapply.bean.CustSaleCatBean;
import com.torvodor.yoop.zdbvender.business.promapply.bean.CustSaleMyseriesBean;
import com.torvodor.yoop.zdbvender.business.request.GetCombinationGoodsPromotionListRequest;
import com.torvodor.yoop.zdbvender.business.request.QueryStockRequest;
import com.torvodor.yoop.zdbvender.business.response.GoodsPromsListResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryParaListResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryStockResponse;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.bean.ProcessDefBean;
import com.torvodor.yoop.zdbvender.common.bean.QueryUserResponse;
import com.torvodor.yoop.zdbvender.common.service.CommonService;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 基础信息数据层：字典、仓库、人员、客户销售品牌/品类/系列、商品促销、流程定义、支付方式
 */
public class CommonModel {

    public interface OnLoadResultListener<T> {
        void loadSuccess(T t);

        void loadFailure(String msg);
    }

    private final List<Call<?>> mCalls = new ArrayList<>();

    private CommonService service() {
        return NetworkUtil.getDefaultRetrofitInstance().create(CommonService.class);
    }

    /** 取消还在进行的请求（取消的请求不再回调） */
    public void destory() {
        for (Call<?> call : mCalls) {
            call.cancel();
        }
        mCalls.clear();
    }

    /** 发出请求：成功交出 result，失败交出服务器的消息或网络错误 */
    private <T> void enqueue(Call<BaseNewResponse<T>> call, final OnLoadResultListener<T> listener) {
        mCalls.add(call);
        call.enqueue(new Callback<BaseNewResponse<T>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<T>> call, Response<BaseNewResponse<T>> response) {
                mCalls.remove(call);
                BaseNewResponse<T> body = response.body();
                if (body == null) {
                    listener.loadFailure("访问接口失败");
                } else if (body.isSuccess()) {
                    listener.loadSuccess(body.getResult());
                } else {
                    listener.loadFailure(body.getRetMsg());
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<T>> call, Throwable t) {
                mCalls.remove(call);
                if (!call.isCanceled()) {
                    listener.loadFailure(NetworkUtil.getHttpExceptionMessage(t));
                }
            }
        });
    }

    public void queryDictionaryData(int paraid, OnLoadResultListener<List<QueryParaListResponse.ParaDto>> listener) {
        enqueue(service().queryDictionary(paraid), listener);
    }

    public void queryStockData(QueryStockRequest request, OnLoadResultListener<List<QueryStockResponse.Stock>> listener) {
        enqueue(service().queryStock(NetworkUtil.objectToMap(request)), listener);
    }

    public void queryUser(int eid, int usertype, OnLoadResultListener<List<QueryUserResponse>> listener) {
        enqueue(service().queryUser(eid, usertype), listener);
    }

    public void queryCustSaleBrand(int eid, long custid, String type, OnLoadResultListener<List<CustSaleBrandBean>> listener) {
        enqueue(service().queryCustSaleBrand(eid, custid, type), listener);
    }

    public void queryCustSaleCat(int eid, long custid, String logictablename, OnLoadResultListener<List<CustSaleCatBean>> listener) {
        enqueue(service().queryCustSaleCat(eid, custid, logictablename), listener);
    }

    public void queryCustSaleSeries(int eid, long custid, String brand, OnLoadResultListener<List<CustSaleMyseriesBean>> listener) {
        enqueue(service().queryCustSaleSeries(eid, custid, brand), listener);
    }

    /** 促销的结果整体交给调用者（由它判断返回码） */
    public void getGoodsPromsList(GetCombinationGoodsPromotionListRequest request, final OnLoadResultListener<GoodsPromsListResponse> listener) {
        Call<GoodsPromsListResponse> call = service().getGoodsPromsList(request);
        mCalls.add(call);
        call.enqueue(new Callback<GoodsPromsListResponse>() {
            @Override
            public void onResponse(Call<GoodsPromsListResponse> call, Response<GoodsPromsListResponse> response) {
                mCalls.remove(call);
                if (response.body() == null) {
                    listener.loadFailure("访问接口失败");
                } else {
                    listener.loadSuccess(response.body());
                }
            }

            @Override
            public void onFailure(Call<GoodsPromsListResponse> call, Throwable t) {
                mCalls.remove(call);
                if (!call.isCanceled()) {
                    listener.loadFailure(NetworkUtil.getHttpExceptionMessage(t));
                }
            }
        });
    }

    public void queryProcessDef(String serviceidentify, OnLoadResultListener<ProcessDefBean> listener) {
        enqueue(service().queryProcessDef(serviceidentify), listener);
    }

    public void queryPayType(OnLoadResultListener<List<PayTypeBean>> listener) {
        enqueue(service().queryPayType(), listener);
    }
}
