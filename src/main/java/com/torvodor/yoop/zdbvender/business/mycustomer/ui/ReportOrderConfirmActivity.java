package com.torvodor.yoop.zdbvender.business.mycustomer.ui;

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
import com.torvodor.yoop.zdbvender.business.mycustomer.adapter.ReportChooseGoodsAdapter;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.ChargeBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.GoodsBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.OrderBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.PromRuleBean;
import com.torvodor.yoop.zdbvender.business.reportordermangement.bean.ReportOrderBean;
import com.torvodor.yoop.zdbvender.business.reportordermangement.model.ReportManagementService;
import com.torvodor.yoop.zdbvender.business.request.GetCombinationGoodsPromotionListRequest;
import com.torvodor.yoop.zdbvender.business.response.GoodsPromsListResponse;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.dialog.NumInputDialog;
import com.torvodor.yoop.zdbvender.common.presenter.CommonPresenter;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.view.QueryPromListView;
import com.torvodor.yoop.zdbvender.sqlite.ordercache.ChargeCacheHelper;
import com.torvodor.yoop.zdbvender.sqlite.ordercache.OrderCacheHelper;
import com.torvodor.yoop.zdbvender.sqlite.ordercache.PromCacheHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 确认报单: the store, the goods chosen for the report order ("key_orderbean", goods in
 * TempletApplication.mTempReportOrderGoodsList), its charges (费用商品 picks a goods and its charge
 * types, then the quantity) and a note; the total is less the discount, as the chooser's: the goods'
 * promotions and the combination discount of the sheet's cached combination rules. 提交 sends it
 * with that discount and the promotion gifts, removes its draft and closes the flow.
 * Opened with "sheetId" it shows a stored report order read-only, its lines with their single
 * promotions' rules asked as the chooser asks them.
 */
public class ReportOrderConfirmActivity extends BaseActivity implements QueryPromListView {
    private static final int REQ_CHARGE_GOODS = 1;
    private OrderBean orderBean;
    private final List<GoodsBean> goods = new ArrayList<>();
    private final List<ChargeBean> charges = new ArrayList<>();
    private ReportChooseGoodsAdapter adapter;
    private ChargeCacheHelper chargeCacheHelper;
    private TextView tvCharges;
    private double disc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_order_confirm);
        orderBean = (OrderBean) getIntent().getSerializableExtra("key_orderbean");
        NewHeader header = (NewHeader) findViewById(R.id.confirm_header);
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
        tvCharges = (TextView) findViewById(R.id.confirm_charges);
        adapter = new ReportChooseGoodsAdapter(R.layout.item_report_choose_goods, goods, orderBean != null ? orderBean : new OrderBean());
        RecyclerView list = (RecyclerView) findViewById(R.id.confirm_goods);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        if (orderBean == null) {
            header.setTitle("报单详情");
            findViewById(R.id.confirm_add).setVisibility(View.GONE);
            findViewById(R.id.confirm_submit).setVisibility(View.GONE);
            findViewById(R.id.confirm_notes).setEnabled(false);
            load(getIntent().getLongExtra("sheetId", 0));
            return;
        }
        header.setTitle("确认报单");
        ((TextView) findViewById(R.id.confirm_store)).setText(orderBean.getStoreName() + "\n单号：" + orderBean.getSheetId());
        goods.addAll(TempletApplication.mTempReportOrderGoodsList);
        disc = PromRuleBean.getComRuleFromCache(new PromCacheHelper(this).getPromRuleCacheList(orderBean.getSheetId(), 2))[2];
        for (GoodsBean g : goods) {
            disc += GoodsBean.getPromMoney(g);
        }
        chargeCacheHelper = new ChargeCacheHelper(this);
        charges.addAll(chargeCacheHelper.getChargeCacheListByType(orderBean.getSheetId(), 2));
        refresh();
        ((TextView) findViewById(R.id.confirm_add)).setText("费用商品");
        findViewById(R.id.confirm_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReportChooseGoodsAct.startForResult(ReportOrderConfirmActivity.this, orderBean, goods, null, null,
                        ReportChooseGoodsAct.SEL_TYPE_CHARGE_GOODS, REQ_CHARGE_GOODS);
            }
        });
        findViewById(R.id.confirm_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /** The goods' total less the discount, and the charges, each with its quantity and value. */
    private void refresh() {
        double total = -disc;
        for (GoodsBean g : goods) {
            total += g.getPackQty() * g.getPackPrice() + g.getBulkQty() * g.getBulkPrice();
        }
        ((TextView) findViewById(R.id.confirm_total)).setText("合计：" + FormatUtil.formatSum(total)
                + (disc > 0 ? "  优惠：" + FormatUtil.formatSum(disc) : "") + "  种类数：" + goods.size());
        StringBuilder sb = new StringBuilder();
        for (ChargeBean c : charges) {
            sb.append(sb.length() == 0 ? "费用：" : "\n      ").append(c.getChargeName()).append(" ")
                    .append(FormatUtil.formatNum(c.getChargeQty())).append(c.getBulkUnit() == null ? "" : c.getBulkUnit())
                    .append(" ¥").append(FormatUtil.formatSum(c.getChargeValue()));
        }
        tvCharges.setText(sb.toString());
        tvCharges.setVisibility(charges.isEmpty() ? View.GONE : View.VISIBLE);
        adapter.notifyDataSetChanged();
    }

    /** A picked charge goods: its charges are kept for the quantity asked next, valued at its bulk price. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQ_CHARGE_GOODS || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        final GoodsBean picked = (GoodsBean) data.getSerializableExtra("goodsData");
        new NumInputDialog(this) {
            @Override
            public void bckResult(Integer qty) {
                if (qty <= 0) {
                    ToastShow.showToast(ReportOrderConfirmActivity.this, "数量必须大于0", 2000);
                    return;
                }
                for (ChargeBean c : picked.getChargeList()) {
                    c.setChargeQty(qty);
                    c.setChargeValue(qty * picked.getBulkPrice());
                    chargeCacheHelper.addChargeCache(c);
                    charges.add(c);
                }
                refresh();
            }
        }.show(null);
    }

    private void submit() {
        List<Map<String, Object>> items = new ArrayList<>();
        for (GoodsBean g : goods) {
            Map<String, Object> i = new LinkedHashMap<>();
            i.put("goodsId", g.getGoodsId());
            i.put("packQty", g.getPackQty());
            i.put("bulkQty", g.getBulkQty());
            double[] prom = GoodsBean.getPromQty(g);
            i.put("giftQty", g.getGiftQty() + prom[0] * g.getPackUnitQty() + prom[1]);
            i.put("packPrice", g.getPackPrice());
            i.put("bulkPrice", g.getBulkPrice());
            i.put("notes", g.getNotes() == null ? "" : g.getNotes());
            items.add(i);
        }
        Map<String, Object> report = new LinkedHashMap<>();
        report.put("storeId", orderBean.getStoreId());
        report.put("notes", ((EditText) findViewById(R.id.confirm_notes)).getText().toString().trim());
        report.put("items", items);
        report.put("charges", charges);
        report.put("discMoney", disc);
        findViewById(R.id.confirm_submit).setEnabled(false);
        NetworkUtil.getDefaultRetrofitInstance().create(ReportManagementService.class).createReportOrder(report)
                .enqueue(new Callback<BaseNewResponse<Long>>() {
                    @Override
                    public void onResponse(Call<BaseNewResponse<Long>> call, Response<BaseNewResponse<Long>> response) {
                        findViewById(R.id.confirm_submit).setEnabled(true);
                        BaseNewResponse<Long> body = response.body();
                        if (body == null || !body.isSuccess()) {
                            ToastShow.showToast(ReportOrderConfirmActivity.this, body == null ? "提交失败" : body.getRetMsg(), 2000);
                            return;
                        }
                        new OrderCacheHelper(ReportOrderConfirmActivity.this).deleteOrderCache(orderBean.getSheetId());
                        TempletApplication.mTempReportOrderGoodsList.clear();
                        ToastShow.showToast(ReportOrderConfirmActivity.this, "报单提交成功，单号" + body.getResult(), 2000);
                        for (Activity a : TempletApplication.APPLICATION.stack) {
                            a.finish();
                        }
                        TempletApplication.APPLICATION.stack.clear();
                        finish();
                    }

                    @Override
                    public void onFailure(Call<BaseNewResponse<Long>> call, Throwable t) {
                        findViewById(R.id.confirm_submit).setEnabled(true);
                        ToastShow.showToast(ReportOrderConfirmActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
                    }
                });
    }

    private void load(long sheetId) {
        NetworkUtil.getDefaultRetrofitInstance().create(ReportManagementService.class).queryReportOrderDetail(sheetId)
                .enqueue(new Callback<BaseNewResponse<ReportOrderBean>>() {
                    @Override
                    public void onResponse(Call<BaseNewResponse<ReportOrderBean>> call, Response<BaseNewResponse<ReportOrderBean>> response) {
                        BaseNewResponse<ReportOrderBean> body = response.body();
                        if (body == null || !body.isSuccess()) {
                            ToastShow.showToast(ReportOrderConfirmActivity.this, body == null ? "获取报单失败" : body.getRetMsg(), 2000);
                            return;
                        }
                        ReportOrderBean r = body.getResult();
                        ((TextView) findViewById(R.id.confirm_store)).setText(r.getStorename() + "\n单号：" + r.getSheetid()
                                + "  " + r.getCreatedate());
                        ((EditText) findViewById(R.id.confirm_notes)).setText(r.getNotes());
                        goods.addAll(r.getItems());
                        disc = r.getDiscmoney();
                        charges.addAll(r.getCharges());
                        refresh();
                        GetCombinationGoodsPromotionListRequest request = new GetCombinationGoodsPromotionListRequest();
                        request.setRefgoodsid(-1);
                        request.setSheetid(r.getSheetid());
                        request.setGoodslist(goods);
                        CommonPresenter presenter = new CommonPresenter(ReportOrderConfirmActivity.this);
                        presenter.attach(ReportOrderConfirmActivity.this);
                        presenter.getGoodsPromsList(request);
                    }

                    @Override
                    public void onFailure(Call<BaseNewResponse<ReportOrderBean>> call, Throwable t) {
                        ToastShow.showToast(ReportOrderConfirmActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
                    }
                });
    }

    /**
     * A stored report's lines take their single promotions' rules, as the goods editor gives them; the
     * promotion's gift, stored in the line's giftQty by submit, is shown under 促销赠送 alone.
     */
    @Override
    public void onPromSuccess(GoodsPromsListResponse response) {
        for (GoodsBean g : goods) {
            g.setPromRuleList(ReportOrderGoodsEditActivity.singleRules(response.getResult().getSinglelist(), g.getGoodsId()));
            double[] prom = GoodsBean.getPromQty(g);
            g.setGiftQty(g.getGiftQty() - prom[0] * g.getPackUnitQty() - prom[1]);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPromFild(String message) {
        ToastShow.showToast(this, message, 2000);
    }
}
