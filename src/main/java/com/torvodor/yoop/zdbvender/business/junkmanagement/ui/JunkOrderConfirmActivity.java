package com.torvodor.yoop.zdbvender.business.junkmanagement.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.entity.GoodsDataValue;
import com.torvodor.yoop.zdbvender.business.junkmanagement.adapter.JunkGoodsChooseAdapter;
import com.torvodor.yoop.zdbvender.business.junkmanagement.bean.CreateJunkOrderRequestGoodsBean;
import com.torvodor.yoop.zdbvender.business.junkmanagement.bean.JunkOrderBean;
import com.torvodor.yoop.zdbvender.business.junkmanagement.model.JunkOrderService;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.GoodsBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.OrderBean;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.sqlite.ordercache.OrderCacheHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 确认旧货单: the store and the goods taken back ("key_orderbean", "key_list_goods") with a note;
 * 提交 sends the junk order, removes its draft and closes the flow. Opened with "sheetId" it shows
 * a stored junk order; while it waits for the warehouse (status 0) 添加商品 picks more goods
 * (JunkGoodsChooseActivity from the details, then their quantity) and 保存 sends its new lines.
 */
public class JunkOrderConfirmActivity extends BaseActivity {
    private static final int REQ_CHOOSE = 1;
    private static final int REQ_INPUT = 2;
    private OrderBean orderBean;
    private final List<GoodsBean> goods = new ArrayList<>();
    private JunkGoodsChooseAdapter adapter;
    private long storedSheetId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_order_confirm);
        orderBean = (OrderBean) getIntent().getSerializableExtra("key_orderbean");
        storedSheetId = getIntent().getLongExtra("sheetId", 0);
        NewHeader header = (NewHeader) findViewById(R.id.confirm_header);
        header.setTitle(storedSheetId == 0 ? "确认旧货单" : "旧货单详情");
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
        if (storedSheetId == 0) {
            goods.addAll((List<GoodsBean>) getIntent().getSerializableExtra("key_list_goods"));
        }
        adapter = new JunkGoodsChooseAdapter(R.layout.item_choose_goods, goods, this, orderBean == null ? 0 : orderBean.getStoreId());
        RecyclerView list = (RecyclerView) findViewById(R.id.confirm_goods);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        findViewById(R.id.confirm_add).setVisibility(View.GONE);
        findViewById(R.id.confirm_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        findViewById(R.id.confirm_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<CreateJunkOrderRequestGoodsBean> lines = new ArrayList<>();
                for (GoodsBean g : goods) {
                    lines.add(new CreateJunkOrderRequestGoodsBean(g));
                }
                startActivityForResult(new Intent(JunkOrderConfirmActivity.this, JunkGoodsChooseActivity.class)
                        .putExtra("enter_type", JunkGoodsChooseActivity.ENTERTYPE_DETAILS).putExtra("OrderBean", orderBean)
                        .putExtra("goods_list", (Serializable) lines), REQ_CHOOSE);
            }
        });
        if (storedSheetId == 0) {
            show();
        } else {
            load();
        }
    }

    private void show() {
        ((TextView) findViewById(R.id.confirm_store)).setText(orderBean.getStoreName() + "\n单号：" + (storedSheetId == 0 ? orderBean.getSheetId() : storedSheetId));
        double total = 0;
        for (GoodsBean g : goods) {
            total += g.getPackQty() * g.getPackPrice() + g.getBulkQty() * g.getBulkPrice();
        }
        ((TextView) findViewById(R.id.confirm_total)).setText("合计：" + FormatUtil.formatSum(total) + "  种类数：" + goods.size());
        adapter.notifyDataSetChanged();
    }

    private void load() {
        NetworkUtil.getDefaultRetrofitInstance().create(JunkOrderService.class).queryJunkOrderDetail(storedSheetId)
                .enqueue(new Callback<BaseNewResponse<JunkOrderBean>>() {
                    @Override
                    public void onResponse(Call<BaseNewResponse<JunkOrderBean>> call, Response<BaseNewResponse<JunkOrderBean>> response) {
                        BaseNewResponse<JunkOrderBean> body = response.body();
                        if (body == null || !body.isSuccess()) {
                            ToastShow.showToast(JunkOrderConfirmActivity.this, body == null ? "获取旧货单失败" : body.getRetMsg(), 2000);
                            return;
                        }
                        JunkOrderBean o = body.getResult();
                        orderBean = new OrderBean();
                        orderBean.setSheetId(o.getSheetId());
                        orderBean.setStoreId(o.getStoreId());
                        orderBean.setStoreName(o.getStoreName());
                        goods.clear();
                        goods.addAll(o.getItems());
                        ((EditText) findViewById(R.id.confirm_notes)).setText(o.getNotes());
                        findViewById(R.id.confirm_notes).setEnabled(false);
                        boolean waiting = o.getStatus() == 0;
                        ((TextView) findViewById(R.id.confirm_add)).setText("添加商品");
                        ((TextView) findViewById(R.id.confirm_submit)).setText("保存");
                        findViewById(R.id.confirm_add).setVisibility(waiting ? View.VISIBLE : View.GONE);
                        findViewById(R.id.confirm_submit).setVisibility(waiting ? View.VISIBLE : View.GONE);
                        show();
                    }

                    @Override
                    public void onFailure(Call<BaseNewResponse<JunkOrderBean>> call, Throwable t) {
                        ToastShow.showToast(JunkOrderConfirmActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
                    }
                });
    }

    /** A goods picked for a stored order gets its quantity next, then joins its lines. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQ_CHOOSE) {
            JunkGoodsInputActivity.startJunkInputForResult(this, (GoodsDataValue) data.getSerializableExtra("goodsData"),
                    JunkGoodsChooseActivity.ENTERTYPE_DETAILS, REQ_INPUT);
        } else if (requestCode == REQ_INPUT) {
            GoodsDataValue v = (GoodsDataValue) data.getSerializableExtra("junk_goods");
            if (v.getPackQty() + v.getBulkQty() <= 0) {
                return;
            }
            GoodsBean g = new GoodsBean();
            g.setGoodsId(v.getGoodsId());
            g.setGoodsName(v.getGoodsName());
            g.setBarCode(v.getBarCode());
            g.setSpec(v.getSpec());
            g.setPackUnit(v.getPackUnit());
            g.setBulkUnit(v.getBulkUnit());
            g.setPackUnitQty(v.getPackUnitQty());
            g.setPackPrice(v.getPackPrice());
            g.setBulkPrice(v.getBulkPrice());
            g.setPackQty((int) v.getPackQty());
            g.setBulkQty(v.getBulkQty());
            g.setProducedate(v.getProducedate());
            g.setNotes(v.getNotes());
            goods.add(g);
            show();
        }
    }

    private void submit() {
        List<CreateJunkOrderRequestGoodsBean> items = new ArrayList<>();
        for (GoodsBean g : goods) {
            items.add(new CreateJunkOrderRequestGoodsBean(g));
        }
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("items", items);
        JunkOrderService service = NetworkUtil.getDefaultRetrofitInstance().create(JunkOrderService.class);
        Call<BaseNewResponse<Long>> call;
        if (storedSheetId == 0) {
            order.put("storeId", orderBean.getStoreId());
            order.put("notes", ((EditText) findViewById(R.id.confirm_notes)).getText().toString().trim());
            call = service.createJunkOrder(order);
        } else {
            order.put("sheetId", storedSheetId);
            call = service.modifyJunkOrder(order);
        }
        findViewById(R.id.confirm_submit).setEnabled(false);
        call.enqueue(new Callback<BaseNewResponse<Long>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<Long>> call, Response<BaseNewResponse<Long>> response) {
                findViewById(R.id.confirm_submit).setEnabled(true);
                BaseNewResponse<Long> body = response.body();
                if (body == null || !body.isSuccess()) {
                    ToastShow.showToast(JunkOrderConfirmActivity.this, body == null ? "提交失败" : body.getRetMsg(), 2000);
                    return;
                }
                ToastShow.showToast(JunkOrderConfirmActivity.this, "旧货单已提交，单号" + body.getResult(), 2000);
                if (storedSheetId == 0) {
                    new OrderCacheHelper(JunkOrderConfirmActivity.this).deleteOrderCache(orderBean.getSheetId());
                    for (Activity a : TempletApplication.APPLICATION.stack) {
                        a.finish();
                    }
                    TempletApplication.APPLICATION.stack.clear();
                }
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(Call<BaseNewResponse<Long>> call, Throwable t) {
                findViewById(R.id.confirm_submit).setEnabled(true);
                ToastShow.showToast(JunkOrderConfirmActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }
}
