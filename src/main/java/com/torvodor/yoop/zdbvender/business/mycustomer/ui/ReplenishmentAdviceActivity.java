package com.torvodor.yoop.zdbvender.business.mycustomer.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.choosegoods.entity.GoodsValue;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.OrderBean;
import com.torvodor.yoop.zdbvender.business.ordermanagement.model.OrderManagementService;
import com.torvodor.yoop.zdbvender.business.request.QueryOftenBuyListRequest;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 补货建议: the goods the order's store orders most often (常订商品, with the stock of the order's
 * stock), each advised at one pack; those handed in ("goods_list") come checked at their quantities.
 * 确定 returns the checked goods as replenishment lines ("goods_list").
 */
public class ReplenishmentAdviceActivity extends BaseActivity {
    private final List<GoodsValue> advice = new ArrayList<>();
    private final AdviceAdapter adapter = new AdviceAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_replenishment_advice);
        NewHeader header = (NewHeader) findViewById(R.id.replenishment_header);
        header.setRightVisibility(View.GONE);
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
        ((ListView) findViewById(R.id.replenishment_list)).setAdapter(adapter);
        findViewById(R.id.replenishment_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<GoodsValue> checked = new ArrayList<>();
                for (GoodsValue g : advice) {
                    if (g.isChecked()) {
                        g.setReplenishmentgoods(true);
                        checked.add(g);
                    }
                }
                setResult(RESULT_OK, new Intent().putExtra("goods_list", (Serializable) checked));
                finish();
            }
        });
        load((List<GoodsValue>) getIntent().getSerializableExtra("goods_list"), (OrderBean) getIntent().getSerializableExtra("order_bean"));
    }

    private void load(final List<GoodsValue> chosen, OrderBean order) {
        QueryOftenBuyListRequest request = new QueryOftenBuyListRequest();
        request.setStoreId(order.getStoreId());
        request.setStockId(order.getStockId());
        request.setPageNo(1);
        request.setPageSize(50);
        NetworkUtil.getDefaultRetrofitInstance().create(OrderManagementService.class).queryOftenBuyList(NetworkUtil.objectToMap(request))
                .enqueue(new Callback<BaseNewResponse<List<GoodsValue>>>() {
                    @Override
                    public void onResponse(Call<BaseNewResponse<List<GoodsValue>>> call, Response<BaseNewResponse<List<GoodsValue>>> response) {
                        BaseNewResponse<List<GoodsValue>> body = response.body();
                        if (body == null || !body.isSuccess()) {
                            ToastShow.showToast(ReplenishmentAdviceActivity.this, body == null ? "获取补货建议失败" : body.getRetMsg(), 2000);
                            return;
                        }
                        for (GoodsValue g : body.getResult()) {
                            g.setPackqty(1);
                            for (GoodsValue c : chosen == null ? new ArrayList<GoodsValue>() : chosen) {
                                if (c.getGoodsId() == g.getGoodsId()) {
                                    g.setChecked(true);
                                    g.setPackqty(c.getPackqty());
                                    g.setBulkqty(c.getBulkqty());
                                }
                            }
                            advice.add(g);
                        }
                        findViewById(R.id.replenishment_empty).setVisibility(advice.isEmpty() ? View.VISIBLE : View.GONE);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Call<BaseNewResponse<List<GoodsValue>>> call, Throwable t) {
                        ToastShow.showToast(ReplenishmentAdviceActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
                    }
                });
    }

    private class AdviceAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return advice.size();
        }

        @Override
        public GoodsValue getItem(int position) {
            return advice.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView != null ? convertView : LayoutInflater.from(ReplenishmentAdviceActivity.this)
                    .inflate(R.layout.item_prom_goods_choose, parent, false);
            final GoodsValue g = getItem(position);
            final CheckBox check = (CheckBox) v.findViewById(R.id.item_prom_goods_check);
            check.setText(g.getGoodsName());
            check.setChecked(g.isChecked());
            check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    g.setChecked(check.isChecked());
                }
            });
            ((TextView) v.findViewById(R.id.item_prom_goods_info)).setText(g.getSpec() + "  库存：" + FormatUtil.formatNum(g.getStockQty())
                    + g.getBulkUnit() + "\n建议：" + g.getPackqty() + g.getPackUnit() + (g.getBulkqty() > 0 ? FormatUtil.formatNum(g.getBulkqty()) + g.getBulkUnit() : ""));
            return v;
        }
    }
}
