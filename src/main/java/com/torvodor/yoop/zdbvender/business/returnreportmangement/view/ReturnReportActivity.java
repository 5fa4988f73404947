package com.torvodor.yoop.zdbvender.business.returnreportmangement.view;

import android.content.Intent;
import android.os.Bundle;

import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.returnorder.ReturnOrderActivity;

/**
 * 退货单管理（工作台入口）：业务员的退货单列表即 ReturnOrderActivity（按日期、状态、门店、商品/单号筛选，点开一单审核或取消），本页转到它。
 */
public class ReturnReportActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, ReturnOrderActivity.class));
        finish();
    }
}
