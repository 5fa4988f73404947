package com.torvodor.yoop.zdbvender.business.cx.cxmysale.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.cx.cxmysale.model.CarSaleService;
import com.torvodor.yoop.zdbvender.business.cx.cxmysale.ui.IView.ISaleDetails;
import com.torvodor.yoop.zdbvender.business.request.QueryCarsaleOrderDetailRequest;
import com.torvodor.yoop.zdbvender.business.response.QueryCarsaleOrderDetailResponse;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Loads a car-sale order and acts on its store (call, QQ) and its lines. */
public class SaleDetailsPresenter {
    private final ISaleDetails view;
    private QueryCarsaleOrderDetailResponse order;

    public SaleDetailsPresenter(ISaleDetails view) {
        this.view = view;
    }

    public void querySaleOrderDetails(final Context context, final ISaleDetails view, QueryCarsaleOrderDetailRequest request) {
        NetworkUtil.getDefaultRetrofitInstance().create(CarSaleService.class)
                .queryCarsaleOrderDetail(NetworkUtil.objectToMap(request))
                .enqueue(new Callback<BaseNewResponse<QueryCarsaleOrderDetailResponse>>() {
                    @Override
                    public void onResponse(Call<BaseNewResponse<QueryCarsaleOrderDetailResponse>> call,
                                           Response<BaseNewResponse<QueryCarsaleOrderDetailResponse>> response) {
                        BaseNewResponse<QueryCarsaleOrderDetailResponse> body = response.body();
                        if (body != null && body.isSuccess() && body.getResult() != null) {
                            order = body.getResult();
                            view.showOrderDerails(order);
                        } else if (body != null) {
                            ToastShow.showToast(context, body.getRetMsg(), 1000);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseNewResponse<QueryCarsaleOrderDetailResponse>> call, Throwable t) {
                        ToastShow.showToast(context, NetworkUtil.getHttpExceptionMessage(t), 2000);
                    }
                });
    }

    public void makeCallToVender(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + order.getTelephone())));
    }

    public void QQTOCustomer(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + order.getQQ()));
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        } else {
            ToastShow.showToast(activity, "未安装QQ", 1000);
        }
    }

    public void printOrder(Activity activity) {
        ToastShow.showToast(activity, "请先连接打印机", 1000);
    }

    public void gotoGoodsDetails(int position, Activity activity) {
    }
}
