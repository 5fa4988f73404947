package com.torvodor.yoop.zdbvender.business.statisticanalysis;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.statisticanalysis.bean.GoodsSaleBean;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

import java.util.List;

/** 品牌或类别下各商品的销售明细的共同部分：标题、商品行、无数据提示 */
abstract class GoodsSaleDetailActivity extends BaseActivity {
    static final int PAGE_SIZE = 100;
    private ReportRowAdapter<GoodsSaleBean> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_stats_goods_detail);
        NewHeader header = (NewHeader) findViewById(R.id.header);
        header.setTitle(getIntent().getStringExtra(titleKey()));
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
        adapter = new ReportRowAdapter<GoodsSaleBean>(this, null) {
            @Override
            String[] columns(GoodsSaleBean item) {
                return new String[]{item.getGoodsname(), FormatUtil.formatNum(item.getPackqty(), "#0.##") + "件", "¥" + FormatUtil.formatSum(item.getSalemoney())};
            }
        };
        ((ListView) findViewById(R.id.lv_stats_goods)).setAdapter(adapter);
        query(getIntent().getStringExtra("queryBDate"), getIntent().getStringExtra("queryEDate"), getIntent().getIntExtra("fromId", -1));
    }

    /** 标题取自的 extra */
    abstract String titleKey();

    abstract void query(String bdate, String edate, int fromId);

    void show(List<GoodsSaleBean> items) {
        adapter.setData(items);
        findViewById(R.id.tv_stats_goods_empty).setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
