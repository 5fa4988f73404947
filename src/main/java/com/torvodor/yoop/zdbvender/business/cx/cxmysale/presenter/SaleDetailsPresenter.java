package com.torvodor.yoop.zdbvender.business.cx.cxmysale.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.cx.cxmysale.model.CarSaleService;
import com.torvodor.yoop.zdbvender.business.cx.cxmysale.ui.IView.ISaleDetails;
import com.torvodor.yoop.zdbvender.business.goods.GoodDetailsPara;
import com.torvodor.yoop.zdbvender.business.goods.GoodsDetailsActivity;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.print.BillBean;
import com.torvodor.yoop.zdbvender.business.print.BluetoothPrintCFG;
import com.torvodor.yoop.zdbvender.business.print.PrintBill;
import com.torvodor.yoop.zdbvender.business.print.PrintConfigBean;
import com.torvodor.yoop.zdbvender.business.request.QueryCarsaleOrderDetailRequest;
import com.torvodor.yoop.zdbvender.business.response.QueryCarsaleOrderDetailResponse;
import com.torvodor.yoop.zdbvender.business.terminal.GoodsBean;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Loads a car-sale order and acts on its store (call, QQ) and its lines; prints it. */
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

    /** 打印车销单：单据名称取车销打印模板的（默认模板为"终端综合业务单"），经默认蓝牙打印机打印 */
    public void printOrder(Activity activity) {
        if (order == null) {
            return;
        }
        PrintConfigBean config = Session.instance().getUser().getPrintConfigBean();
        BillBean bb = new BillBean();
        bb.setCustomerName(order.getStoreName());
        bb.setBillTitel(config != null && config.getBilltitle() != null ? config.getBilltitle() : "终端综合业务单");
        bb.setWholesalerName(Session.instance().getUser().getVenderName());
        bb.setSheetId(order.getSheetId());
        bb.setBillDate(order.getBuildDate());
        bb.setStoreName(order.getStoreName());
        List<GoodsBean> list = new ArrayList<GoodsBean>();
        for (QueryCarsaleOrderDetailResponse.CarsaleGoodsDto dto : order.getItems()) {
            GoodsBean gb = new GoodsBean();
            gb.setGoodsbarcode(dto.getBarcode());
            gb.setGoodsName(dto.getGoodsName());
            gb.setBulkUnit(dto.getSaleBulkUnit());
            gb.setPackUnit(dto.getSalePackUnit());
            gb.setSpec(dto.getSpec());
            gb.setSbulkPrice(dto.getSaleBulkPrice());
            gb.setSbulkQty(dto.getSaleBulkQty());
            gb.setSpackPrice(dto.getSalePackPrice());
            gb.setSpackQty(dto.getSalePackQty());
            gb.setRbulkPrice(dto.getRetBulkPrice());
            gb.setRbulkQty(dto.getRetBulkQty());
            gb.setRpackPrice(dto.getRetPackPrice());
            gb.setRpackQty(dto.getRetPackQty());
            gb.setDisAmount(dto.getDiscValue());
            gb.setPayValue(dto.getAmount());
            list.add(gb);
        }
        new PrintBill(activity, 0, new BluetoothPrintCFG().getDefaultPrint(activity)[1], bb, list);
    }

    /** 点商品行：打开该商品的详情 */
    public void gotoGoodsDetails(int position, Activity activity) {
        GoodDetailsPara para = new GoodDetailsPara();
        para.setGoodsId(order.getItems().get(position).getGoodsId());
        para.setStoreEid(order.getStoreId());
        para.setFromId(2);
        activity.startActivity(new Intent(activity, GoodsDetailsActivity.class).putExtra("key_gooddetailsvalue", para));
    }
}
