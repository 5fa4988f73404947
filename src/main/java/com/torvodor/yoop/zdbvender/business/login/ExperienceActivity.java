package com.torvodor.yoop.zdbvender.business.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.common.ui.Header;

/**
 * 体验：操作说明与当前位置
 */
public class ExperienceActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_experience);
        Header header = (Header) getSupportFragmentManager().findFragmentById(R.id.experience_header);
        header.initView(null, true, "体验" + TempletApplication.mAppName, null, false);
        String address = getIntent().getStringExtra("key_bd_address");
        ((TextView) findViewById(R.id.experience_tv_address)).setText(
                "当前位置：" + (TextUtils.isEmpty(address) ? "定位中" : address));
    }
}
