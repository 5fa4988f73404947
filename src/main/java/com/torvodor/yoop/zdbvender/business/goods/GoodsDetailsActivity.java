package com.torvodor.yoop.zdbvender.business.goods;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.mycustomer.model.MyCustomerService;
import com.torvodor.yoop.zdbvender.business.response.QueryOrderGoodsListResponse;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.business.vendergoodslist.entity.VenderGoodsValue;
import com.torvodor.yoop.zdbvender.business.vendergoodslist.model.GoodsListService;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.ypb.proto.visit.response.QueryOrderGoodsListResponse.PromGiftDto;
import com.torvodor.ypb.proto.visit.response.QueryOrderGoodsListResponse.PromotionDto;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 商品详情: the goods given by extra "key_gooddetailsvalue" (GoodDetailsPara), loaded from the server; with
 * showProm (the 下单 and 报单 choosers) also its promotions for the customer storeEid.
 */
public class GoodsDetailsActivity extends BaseActivity {
    private Call<BaseNewResponse<VenderGoodsValue>> mCall;
    private Call<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> mPromCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_goods_details);
        NewHeader header = (NewHeader) findViewById(R.id.goods_details_header);
        header.setTitle("商品详情");
        header.setHeaderClickListener(new NewHeader.OnHeaderButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                finish();
            }

            @Override
            public void onMiddleButtonClick() {
            }

            @Override
            public void onRightButtonClick() {
            }
        });
        GoodDetailsPara para = (GoodDetailsPara) getIntent().getSerializableExtra("key_gooddetailsvalue");
        mCall = NetworkUtil.getDefaultRetrofitInstance().create(GoodsListService.class).queryGoodsDetails(para.getGoodsId());
        mCall.enqueue(new Callback<BaseNewResponse<VenderGoodsValue>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<VenderGoodsValue>> call, Response<BaseNewResponse<VenderGoodsValue>> response) {
                BaseNewResponse<VenderGoodsValue> body = response.body();
                if (body != null && body.isSuccess() && body.getResult() != null) {
                    show(body.getResult());
                } else if (body != null) {
                    ToastShow.showToast(GoodsDetailsActivity.this, body.getRetMsg(), 1000);
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<VenderGoodsValue>> call, Throwable t) {
                ToastShow.showToast(GoodsDetailsActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
        if (para.isShowProm()) {
            queryProms(para);
        }
    }

    /** The goods as the choosers' goods query (order/goods/query) gives it for the customer, with its promotions. */
    private void queryProms(GoodDetailsPara para) {
        Map<String, Object> query = new HashMap<String, Object>();
        query.put("storeId", para.getStoreEid());
        query.put("catId", -1);
        query.put("stockId", -1);
        query.put("goodsIds", para.getGoodsId());
        query.put("pageNo", 1);
        query.put("pageSize", 1);
        mPromCall = NetworkUtil.getDefaultRetrofitInstance().create(MyCustomerService.class).queryOrderGoodsList(query);
        mPromCall.enqueue(new Callback<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> call,
                                   Response<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> response) {
                BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>> body = response.body();
                if (body != null && body.isSuccess() && body.getResult() != null && !body.getResult().isEmpty()) {
                    showProms(body.getResult().get(0));
                } else if (body != null) {
                    ToastShow.showToast(GoodsDetailsActivity.this, body.getRetMsg(), 1000);
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<List<QueryOrderGoodsListResponse.GoodsDto>>> call, Throwable t) {
                ToastShow.showToast(GoodsDetailsActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }

    /** Each promotion's title and its rule, worded as 报单's goods screen words one ("满24瓶减¥5"); 暂无促销 without any. */
    private void showProms(QueryOrderGoodsListResponse.GoodsDto g) {
        List<PromotionDto> proms = g.getPromotions() == null ? Collections.<PromotionDto>emptyList() : g.getPromotions();
        StringBuilder text = new StringBuilder("促销：");
        for (PromotionDto p : proms) {
            String gifts = "";
            for (PromGiftDto gift : p.getGifts() == null ? Collections.<PromGiftDto>emptyList() : p.getGifts()) {
                gifts += (g.getGoodsName().equals(gift.getGooodsName()) ? "" : gift.getGooodsName()) + gift.getQty() + gift.getBulkUnit();
            }
            text.append("\n").append(p.getPromTitle()).append("：")
                    .append(p.getPreferCond() == 1 ? "满¥" + FormatUtil.formatNum(p.getMoney()) : p.getPreferCond() == 2 ? "满" + p.getQty() + g.getBulkUnit() : "")
                    .append(p.getPreferType() == 1 ? "减¥" + FormatUtil.formatNum(p.getPreferValue())
                            : p.getPreferType() == 2 ? "送" + gifts : "特价¥" + FormatUtil.formatNum(p.getPreferValue()));
        }
        TextView view = (TextView) findViewById(R.id.goods_details_prom);
        view.setText(proms.isEmpty() ? "暂无促销" : text);
        view.setVisibility(View.VISIBLE);
    }

    private void show(VenderGoodsValue g) {
        ((TextView) findViewById(R.id.goods_details_name)).setText(g.getGoodsName());
        ((TextView) findViewById(R.id.goods_details_info)).setText("条码: " + g.getBarcode()
                + "\n规格: " + g.getSpec()
                + "\n件装数: " + FormatUtil.formatHalfUp(g.getPackunitqty(), 2)
                + "\n整件价: ¥" + FormatUtil.formatDoubleValueUselessZero(g.getPackPrice()) + "/" + g.getPackUnit()
                + "\n散装价: ¥" + FormatUtil.formatDoubleValueUselessZero(g.getBulkPrice()) + "/" + g.getBulkUnit()
                + "\n库存: " + FormatUtil.formatDoubleValueUselessZero(g.getStockQty()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCall.cancel();
        if (mPromCall != null) {
            mPromCall.cancel();
        }
    }
}
