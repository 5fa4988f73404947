package com.torvodor.yoop.zdbvender.business.store;

import android.os.Bundle;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.entity.MapBean;

/** 客户档案: the store's name, contact, phone and address (extra "mapBean"). */
public class CustomerCardActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MapBean m = getIntent().getParcelableExtra("mapBean");
        TextView tv = new TextView(this);
        tv.setText("客户档案\n" + m.getStoreName() + "\n联系人：" + m.getContact() + "\n电话：" + m.getTelephone()
                + "\n地址：" + m.getStoreAddress());
        setContentView(tv);
    }
}
