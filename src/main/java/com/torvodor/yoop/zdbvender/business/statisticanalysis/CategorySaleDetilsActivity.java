package com.torvodor.yoop.zdbvender.business.statisticanalysis;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.statisticanalysis.bean.CategorySaleDetilBean;
import com.torvodor.yoop.zdbvender.business.statisticanalysis.model.StatisticanalysisService;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** 类别销售明细：所选类别（mycatename、mycateid）在同一时段、单据类型下各商品的销售（report/mycategorydetail） */
public class CategorySaleDetilsActivity extends GoodsSaleDetailActivity {

    @Override
    String titleKey() {
        return "mycatename";
    }

    @Override
    void query(String bdate, String edate, int fromId) {
        NetworkUtil.getDefaultRetrofitInstance().create(StatisticanalysisService.class)
                .queryCategoryDetail(bdate, edate, getIntent().getIntExtra("mycateid", 0), "", fromId, PAGE_SIZE, 1)
                .enqueue(new Callback<BaseNewResponse<CategorySaleDetilBean>>() {
                    @Override
                    public void onResponse(Call<BaseNewResponse<CategorySaleDetilBean>> call, Response<BaseNewResponse<CategorySaleDetilBean>> response) {
                        BaseNewResponse<CategorySaleDetilBean> body = response.body();
                        if (body == null || !body.isSuccess() || body.getResult() == null) {
                            ToastShow.showToast(CategorySaleDetilsActivity.this, body == null ? response.message() : body.getRetMsg(), 2000);
                            return;
                        }
                        show(body.getResult().getItems());
                    }

                    @Override
                    public void onFailure(Call<BaseNewResponse<CategorySaleDetilBean>> call, Throwable t) {
                        ToastShow.showToast(CategorySaleDetilsActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
                    }
                });
    }
}
