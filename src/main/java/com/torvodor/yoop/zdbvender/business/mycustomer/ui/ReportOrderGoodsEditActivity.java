package com.torvodor.yoop.zdbvender.business.mycustomer.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.entity.GoodsDataValue;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.GoodsBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.OrderBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.PromBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.PromGoodsBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.PromRuleBean;
import com.torvodor.yoop.zdbvender.business.request.GetCombinationGoodsPromotionListRequest;
import com.torvodor.yoop.zdbvender.business.response.GoodsPromsListResponse;
import com.torvodor.yoop.zdbvender.common.dialog.GoodsDataInputDialog;
import com.torvodor.yoop.zdbvender.common.presenter.CommonPresenter;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.view.QueryPromListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 报单商品编辑: one goods of a report order — its promotion rules listed, its quantities, prices,
 * gift and notes entered in the goods line entry (GoodsDataInputDialog, order mode). 确定 asks the
 * server for the goods' promotions among the order's saved lines, the goods as entered, and returns
 * "goodsData" with its single promotion rules and the combinations it is in ("comPromGoodsList",
 * "comPromRuleList"; those handed in when the server can't be asked); leaving the entry returns nothing.
 */
public class ReportOrderGoodsEditActivity extends BaseActivity implements QueryPromListView {
    private GoodsDataValue entered;

    public static void startForResult(Activity activity, GoodsDataValue goodsData, OrderBean orderBean, List<PromRuleBean> comPromRuleList,
                                      List<PromGoodsBean> comPromGoodsList, List<GoodsBean> orderGoodsList, boolean editable, String title,
                                      int requestCode) {
        Intent intent = new Intent(activity, ReportOrderGoodsEditActivity.class);
        intent.putExtra("goodsData", goodsData);
        intent.putExtra("orderBean", orderBean);
        intent.putExtra("comPromRuleList", new ArrayList<>(comPromRuleList));
        intent.putExtra("comPromGoodsList", new ArrayList<>(comPromGoodsList));
        intent.putExtra("orderGoodsList", new ArrayList<>(orderGoodsList));
        intent.putExtra("editable", editable);
        intent.putExtra("title", title == null ? "编辑商品" : title);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_simple_sheet_list);
        final Intent in = getIntent();
        final GoodsDataValue goodsData = (GoodsDataValue) in.getSerializableExtra("goodsData");
        NewHeader header = (NewHeader) findViewById(R.id.sheet_list_header);
        header.setTitle(in.getStringExtra("title"));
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
        List<String> rules = new ArrayList<>();
        List<PromRuleBean> all = new ArrayList<>();
        if (goodsData.getPromRuleList() != null) {
            all.addAll(goodsData.getPromRuleList());
        }
        all.addAll((List<PromRuleBean>) in.getSerializableExtra("comPromRuleList"));
        for (PromRuleBean r : all) {
            rules.add((r.getGoodstype() == 2 ? "组合" : "单品") + "促销：满" + FormatUtil.formatNum(r.getCalcvalue()) + goodsData.getBulkUnit()
                    + (r.getDisctype() == PromRuleBean.DISC_GIFT ? "送" + FormatUtil.formatNum(r.getDiscvalue()) + goodsData.getBulkUnit()
                    : "减¥" + FormatUtil.formatNum(r.getDiscvalue())));
        }
        ListView list = (ListView) findViewById(R.id.sheet_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rules));
        list.setVisibility(rules.isEmpty() ? View.GONE : View.VISIBLE);
        TextView empty = (TextView) findViewById(R.id.sheet_list_empty);
        empty.setText("该商品暂无促销");
        empty.setVisibility(rules.isEmpty() ? View.VISIBLE : View.GONE);
        if (!in.getBooleanExtra("editable", true)) {
            return;
        }
        GoodsDataInputDialog dialog = new GoodsDataInputDialog(this, in.getStringExtra("title"), goodsData, 1);
        dialog.setOnButtonClickListener(new GoodsDataInputDialog.OnButtonClickListener() {
            @Override
            public void onClickConfirm(GoodsDataValue value) {
                entered = value;
                List<GoodsBean> lines = new ArrayList<>();
                for (GoodsBean g : (List<GoodsBean>) in.getSerializableExtra("orderGoodsList")) {
                    if (g.getGoodsId() != value.getGoodsId()) {
                        lines.add(g);
                    }
                }
                GoodsBean g = new GoodsBean();
                g.setGoodsId(value.getGoodsId());
                g.setPackQty((int) value.getPackQty());
                g.setBulkQty(value.getBulkQty());
                g.setPackUnitQty(value.getPackUnitQty());
                lines.add(g);
                OrderBean order = (OrderBean) in.getSerializableExtra("orderBean");
                GetCombinationGoodsPromotionListRequest request = new GetCombinationGoodsPromotionListRequest();
                request.setCustid(order.getStoreId());
                request.setRefgoodsid(value.getGoodsId());
                request.setSheetid(order.getSheetId());
                request.setStockid(order.getStockId());
                request.setGoodslist(lines);
                CommonPresenter presenter = new CommonPresenter(ReportOrderGoodsEditActivity.this);
                presenter.attach(ReportOrderGoodsEditActivity.this);
                presenter.getGoodsPromsList(request);
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (!isFinishing() && entered == null) {
                    finish();
                }
            }
        });
        dialog.show();
    }

    /** The entered goods' own rules and the combinations it is in, as the chooser keeps them. */
    @Override
    public void onPromSuccess(GoodsPromsListResponse response) {
        entered.setPromRuleList(singleRules(response.getResult().getSinglelist(), entered.getGoodsId()));
        long sheetId = ((OrderBean) getIntent().getSerializableExtra("orderBean")).getSheetId();
        List<PromBean> combos = response.getResult().getCombolist();
        done((Serializable) ReportOrderChooseActivity.getmComPromGoodsList(combos, sheetId),
                (Serializable) ReportOrderChooseActivity.getComPromRuleList(combos, sheetId));
    }

    /** The rules of the single promotions that name the goods, as a line keeps them. */
    static List<PromRuleBean> singleRules(List<PromBean> singlelist, int goodsId) {
        List<PromRuleBean> single = new ArrayList<>();
        if (singlelist == null) {
            return single;
        }
        for (PromBean p : singlelist) {
            if (p.getGoodsidlist().contains(goodsId)) {
                for (PromRuleBean r : p.getDiscrules()) {
                    r.setGoodstype(p.getGoodstype());
                    r.setProid(p.getProid());
                    single.add(r);
                }
            }
        }
        return single;
    }

    @Override
    public void onPromFild(String message) {
        ToastShow.showToast(this, message, 2000);
        done(getIntent().getSerializableExtra("comPromGoodsList"), getIntent().getSerializableExtra("comPromRuleList"));
    }

    private void done(Serializable comPromGoodsList, Serializable comPromRuleList) {
        Intent data = new Intent();
        data.putExtra("goodsData", entered);
        data.putExtra("comPromGoodsList", comPromGoodsList);
        data.putExtra("comPromRuleList", comPromRuleList);
        setResult(RESULT_OK, data);
        finish();
    }
}
