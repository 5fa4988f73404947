package com.torvodor.yoop.zdbvender.business.personalinfo;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.common.ui.Header;

/**
 * 关于：应用名称与版本
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_about);
        Header header = (Header) getSupportFragmentManager().findFragmentById(R.id.about_header);
        header.initView();
        header.setTitle("关于");
        header.img_right.setVisibility(View.GONE);
        ((ImageView) findViewById(R.id.about_icon)).setImageResource(TempletApplication.mAboutIcon);
        ((TextView) findViewById(R.id.about_app_name)).setText(TempletApplication.mAppName);
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.about_version)).setText("版本 " + version);
    }
}
