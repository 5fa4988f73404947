package com.torvodor.yoop.zdbvender.business.statisticanalysis;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.response.QuerySaleDetailResponse;
import com.torvodor.yoop.zdbvender.business.statisticanalysis.model.StatisticanalysisService;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 客户销售明细：所选客户（custName、custId）在同一时段、单据类型下买的各商品；
 * 我的销售（enter_type 1）取 report/storesaledetails，客户销售取 report/saledetails（所选人员 userIds）
 */
public class CustormSaleDetailsActivity extends GoodsSaleDetailActivity {

    @Override
    String titleKey() {
        return "custName";
    }

    @Override
    void query(String bdate, String edate, int fromId) {
        StatisticanalysisService service = NetworkUtil.getDefaultRetrofitInstance().create(StatisticanalysisService.class);
        long custId = getIntent().getLongExtra("custId", 0);
        (getIntent().getIntExtra("enter_type", 0) == 1 ? service.queryStoreSaleDetail(bdate, edate, custId, "", fromId, PAGE_SIZE, 1)
                : service.querySaleDetail(bdate, edate, custId, "", fromId, PAGE_SIZE, 1, getIntent().getStringExtra("userIds")))
                .enqueue(new Callback<BaseNewResponse<QuerySaleDetailResponse>>() {
                    @Override
                    public void onResponse(Call<BaseNewResponse<QuerySaleDetailResponse>> call, Response<BaseNewResponse<QuerySaleDetailResponse>> response) {
                        BaseNewResponse<QuerySaleDetailResponse> body = response.body();
                        if (body == null || !body.isSuccess() || body.getResult() == null) {
                            ToastShow.showToast(CustormSaleDetailsActivity.this, body == null ? response.message() : body.getRetMsg(), 2000);
                            return;
                        }
                        show(body.getResult().getItems());
                    }

                    @Override
                    public void onFailure(Call<BaseNewResponse<QuerySaleDetailResponse>> call, Throwable t) {
                        ToastShow.showToast(CustormSaleDetailsActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
                    }
                });
    }
}
