package com.torvodor.yoop.zdbvender.business.statisticanalysis;

import android.os.Bundle;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

/** 统计口径说明：flag 2 品牌销售，3 类别销售 */
public class CustormSalesAnalysisTextActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_stats_explain);
        int flag = getIntent().getIntExtra("flag", 2);
        NewHeader header = (NewHeader) findViewById(R.id.header);
        header.setTitle("说明");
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
        String what = flag == 3 ? "类别" : "品牌";
        ((TextView) findViewById(R.id.tv_stats_explain)).setText(what + "销售按所选时段内有效的销售单据（不含已驳回、已取消的单据）汇总，"
                + "数量为折合的整件数，金额为单据金额。可按单据类型筛选，或输入" + what + "名称查找；点一行查看该" + what + "下各商品的销售。");
    }
}
