package com.torvodor.yoop.zdbvender.business.mycustomer.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.GoodsBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.PromGoodsBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.PromRuleBean;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.sqlite.ordercache.PromCacheHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 组合优惠明细: the combination promotions of a report order — each rule with what it gives, then the
 * goods of the order it was worked out on (the sheet's cached combination goods). A tapped goods goes
 * back to the caller as a code to search ("result"), as a scan does.
 */
public class GoodsCombinationOfPreferentialDetailsActivity extends BaseActivity {
    private static final int REQUEST = 2;

    public static void startForResult(Activity activity, List<PromRuleBean> comPromRuleList, List<GoodsBean> orderGoodsList, String title,
                                      int storeId, long sheetId, int stockId) {
        Intent intent = new Intent(activity, GoodsCombinationOfPreferentialDetailsActivity.class);
        intent.putExtra("rules", new ArrayList<>(comPromRuleList));
        intent.putExtra("goods", new ArrayList<>(orderGoodsList));
        intent.putExtra("sheetId", sheetId);
        intent.putExtra("title", title == null ? "组合优惠明细" : title);
        activity.startActivityForResult(intent, REQUEST);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_simple_sheet_list);
        NewHeader header = (NewHeader) findViewById(R.id.sheet_list_header);
        header.setTitle(getIntent().getStringExtra("title"));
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
        List<PromRuleBean> rules = (List<PromRuleBean>) getIntent().getSerializableExtra("rules");
        List<GoodsBean> goods = (List<GoodsBean>) getIntent().getSerializableExtra("goods");
        PromCacheHelper cache = new PromCacheHelper(this);
        List<String> rows = new ArrayList<>();
        final List<String> codes = new ArrayList<>();
        for (PromRuleBean r : rules) {
            rows.add("促销" + r.getProid() + "：满" + FormatUtil.formatNum(r.getCalcvalue()) + (r.getDisctype() == PromRuleBean.DISC_GIFT
                    ? " 赠送" + FormatUtil.formatNum(r.getDiscvalue()) + "个" : " 优惠¥" + FormatUtil.formatSum(r.getDiscvalue())));
            codes.add(null);
            for (PromGoodsBean p : cache.getPromGoodsCacheListByDiscId(getIntent().getLongExtra("sheetId", 0), r.getDiscid())) {
                for (GoodsBean g : goods) {
                    if (g.getGoodsId() == p.getGoodsid()) {
                        rows.add("      " + g.getGoodsName());
                        codes.add(g.getBarCode());
                    }
                }
            }
        }
        ListView list = (ListView) findViewById(R.id.sheet_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (codes.get(position) != null) {
                    setResult(RESULT_OK, new Intent().putExtra("result", codes.get(position)));
                    finish();
                }
            }
        });
        list.setVisibility(rows.isEmpty() ? View.GONE : View.VISIBLE);
        TextView empty = (TextView) findViewById(R.id.sheet_list_empty);
        empty.setText("暂无组合优惠");
        empty.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
