package com.torvodor.yoop.zdbvender.business.addcustomer;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.entity.ApprovalDetail;
import com.torvodor.yoop.zdbvender.business.entity.CustomerListResponseBean;
import com.torvodor.yoop.zdbvender.common.ui.Header;

/**
 * 门店信息：显示扫码名片（from = "scan"）、合作审批（from = "approval"）或手机验证（from = "phoneVerification"，
 * 未查到门店时 data 为空，只显示输入的手机号）带来的门店 data
 */
public class CustomerInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_customer_info);
        Header header = (Header) getSupportFragmentManager().findFragmentById(R.id.customer_info_header);
        header.initView();
        header.setTitle("门店信息");
        header.img_right.setVisibility(View.GONE);
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.getSerializable("data") instanceof ApprovalDetail) {
            ApprovalDetail ad = (ApprovalDetail) extras.getSerializable("data");
            ((TextView) findViewById(R.id.customer_info_name)).setText(ad.getStoreName());
            ((TextView) findViewById(R.id.customer_info_contact)).setText(ad.getContact());
            ((TextView) findViewById(R.id.customer_info_mobile)).setText(ad.getContactMobile());
            ((TextView) findViewById(R.id.customer_info_address)).setText(ad.getAddress());
        } else if (extras != null && "phoneVerification".equals(extras.getString("from"))) {
            CustomerListResponseBean bean = (CustomerListResponseBean) extras.getSerializable("data");
            ((TextView) findViewById(R.id.customer_info_mobile)).setText(extras.getString("mManagerMobile"));
            if (bean != null) {
                ((TextView) findViewById(R.id.customer_info_name)).setText(bean.getStoreName());
                ((TextView) findViewById(R.id.customer_info_contact)).setText(bean.getContact());
                ((TextView) findViewById(R.id.customer_info_address)).setText(bean.getAddress());
            }
        }
    }
}
