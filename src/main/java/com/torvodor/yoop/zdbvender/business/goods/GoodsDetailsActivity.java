package com.torvodor.yoop.zdbvender.business.goods;

import android.os.Bundle;
import android.widget.TextView;

import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.business.vendergoodslist.entity.VenderGoodsValue;
import com.torvodor.yoop.zdbvender.business.vendergoodslist.model.GoodsListService;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** 商品详情: the goods given by extra "key_gooddetailsvalue" (GoodDetailsPara), loaded from the server. */
public class GoodsDetailsActivity extends BaseActivity {
    private Call<BaseNewResponse<VenderGoodsValue>> mCall;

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
    }
}
