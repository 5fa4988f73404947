package com.torvodor.yoop.zdbvender.business.loans;

import android.os.Bundle;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

/** 贷款: the home's loan banner leads here; the loan service is a third party's, so this page only says it is not available. */
public class LoansActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_loans);
        NewHeader header = (NewHeader) findViewById(R.id.loans_header);
        header.setTitle("贷款");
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
    }
}
