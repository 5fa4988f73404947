package com.torvodor.yoop.zdbvender.business.personalinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.common.ui.Header;

/**
 * 修改成功的提示（from：3 修改手机号）
 */
public class SucceedActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_succeed);
        Header header = (Header) getSupportFragmentManager().findFragmentById(R.id.succeed_header);
        header.initView();
        header.setTitle("修改成功");
        header.img_right.setVisibility(View.GONE);
        int from = getIntent().getIntExtra("from", 0);
        ((TextView) findViewById(R.id.succeed_text)).setText(from == 3 ? "手机号修改成功" : "修改成功");
    }
}
