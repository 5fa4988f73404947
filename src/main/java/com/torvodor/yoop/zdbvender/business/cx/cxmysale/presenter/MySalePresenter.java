package com.torvodor.yoop.zdbvender.business.cx.cxmysale.presenter;

import android.content.Context;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.cx.cxmysale.model.CarSaleService;
import com.torvodor.yoop.zdbvender.business.cx.cxmysale.ui.IView.IMySale;
import com.torvodor.yoop.zdbvender.business.request.QueryCarsaleOrderRequest;
import com.torvodor.yoop.zdbvender.business.response.QueryCarsaleOrderResponse;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.ListPopupBean;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Loads the car-sale order list and holds the date and pay-type filter choices. */
public class MySalePresenter {

    public void doSearch(final Context context, final IMySale view, QueryCarsaleOrderRequest request) {
        NetworkUtil.getDefaultRetrofitInstance().create(CarSaleService.class)
                .queryCarsaleOrders(NetworkUtil.objectToMap(request))
                .enqueue(new Callback<BaseNewResponse<QueryCarsaleOrderResponse>>() {
                    @Override
                    public void onResponse(Call<BaseNewResponse<QueryCarsaleOrderResponse>> call,
                                           Response<BaseNewResponse<QueryCarsaleOrderResponse>> response) {
                        BaseNewResponse<QueryCarsaleOrderResponse> body = response.body();
                        if (body != null && body.isSuccess() && body.getResult() != null) {
                            view.showOrderList(body.getResult().getRows());
                        } else if (body != null) {
                            ToastShow.showToast(context, body.getRetMsg(), 1000);
                        } else {
                            ToastShow.showToast(context, "HTTP " + response.code() + " " + response.message(), 1000);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseNewResponse<QueryCarsaleOrderResponse>> call, Throwable t) {
                        ToastShow.showToast(context, NetworkUtil.getHttpExceptionMessage(t), 2000);
                    }
                });
    }

    public List<ListPopupBean> getDatePopupData() {
        return items(1, "全部", "今天", "本周", "本月", "本年", "自定义");
    }

    public List<ListPopupBean> getPayTypeData() {
        return items(2, "全部", "未收款", "部分收款", "已收款");
    }

    private static List<ListPopupBean> items(int typeId, String... names) {
        List<ListPopupBean> list = new ArrayList<ListPopupBean>();
        for (int i = 0; i < names.length; i++) {
            ListPopupBean b = new ListPopupBean();
            b.setpId(i);
            b.setpName(names[i]);
            b.setTypeId(typeId);
            list.add(b);
        }
        return list;
    }
}
