package com.torvodor.yoop.zdbvender.business.statisticanalysis;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.response.QueryBrandDetailResponse;
import com.torvodor.yoop.zdbvender.business.statisticanalysis.model.StatisticanalysisService;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** 品牌销售明细：所选品牌（brandName、brandId）在同一时段、单据类型下各商品的销售（report/branddetail） */
public class BrandSalesAnalysisDetilsAct extends GoodsSaleDetailActivity {

    @Override
    String titleKey() {
        return "brandName";
    }

    @Override
    void query(String bdate, String edate, int fromId) {
        NetworkUtil.getDefaultRetrofitInstance().create(StatisticanalysisService.class)
                .queryBrandDetail(bdate, edate, getIntent().getIntExtra("brandId", 0), "", fromId, PAGE_SIZE, 1)
                .enqueue(new Callback<BaseNewResponse<QueryBrandDetailResponse>>() {
                    @Override
                    public void onResponse(Call<BaseNewResponse<QueryBrandDetailResponse>> call, Response<BaseNewResponse<QueryBrandDetailResponse>> response) {
                        BaseNewResponse<QueryBrandDetailResponse> body = response.body();
                        if (body == null || !body.isSuccess() || body.getResult() == null) {
                            ToastShow.showToast(BrandSalesAnalysisDetilsAct.this, body == null ? response.message() : body.getRetMsg(), 2000);
                            return;
                        }
                        show(body.getResult().getItems());
                    }

                    @Override
                    public void onFailure(Call<BaseNewResponse<QueryBrandDetailResponse>> call, Throwable t) {
                        ToastShow.showToast(BrandSalesAnalysisDetilsAct.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
                    }
                });
    }
}
