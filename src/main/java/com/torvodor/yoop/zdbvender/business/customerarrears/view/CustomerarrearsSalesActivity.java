package com.torvodor.yoop.zdbvender.business.customerarrears.view;

import android.os.Bundle;
import android.widget.TextView;

import com.torvodor.commonutils.FormatUtil;
import com.torvodor.yoop.zdbvender.base.BaseActivity;

/** 收款 for one sheet: the store and the amount still to collect (extras store_name, sheetid, waitvalue). */
public class CustomerarrearsSalesActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getIntent().getExtras();
        TextView tv = new TextView(this);
        tv.setText("收款\n" + b.getString("store_name") + "\n单号：" + b.getLong("sheetid")
                + "\n待收：¥" + FormatUtil.formatNum(b.getDouble("waitvalue")));
        setContentView(tv);
    }
}
