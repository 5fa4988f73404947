package com.torvodor.yoop.zdbvender.business.personalinfo;

import android.os.Bundle;
import android.webkit.WebView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.common.ui.Header;

/**
 * 公司介绍：显示传入的公司名称与页面
 */
public class YDXLIntroductionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_introduction);
        Header header = (Header) getSupportFragmentManager().findFragmentById(R.id.introduction_header);
        header.initView(null, true, getIntent().getStringExtra("company_name"), null, false);
        ((WebView) findViewById(R.id.introduction_webview)).loadUrl(getIntent().getStringExtra("url"));
    }
}
