package com.torvodor.yoop.zdbvender.business.addcustomer;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.addcustomer.baen.AddCustomerBean;
import com.torvodor.yoop.zdbvender.business.addcustomer.model.AddCustomerService;
import com.torvodor.yoop.zdbvender.business.response.LoadShopInfoResponse;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.Header;
import com.torvodor.yoop.zdbvender.common.util.Base;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 扫码合作：显示扫到的门店，确认后把它加为自己的客户
 */
public class AddCustomerActivity extends BaseActivity {
    private AddCustomerBean mBean;
    private AddCustomerService mService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_add_customer);
        Header header = (Header) getSupportFragmentManager().findFragmentById(R.id.add_customer_header);
        header.initView();
        header.setTitle("新增客户");
        header.img_right.setVisibility(View.GONE);
        mBean = (AddCustomerBean) getIntent().getSerializableExtra("addcustomer");
        mService = NetworkUtil.getDefaultRetrofitInstance().create(AddCustomerService.class);
        ((TextView) findViewById(R.id.add_customer_mobile)).setText(mBean.getMobile());
        findViewById(R.id.add_customer_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addCustomer();
            }
        });
        loadShop();
    }

    private void loadShop() {
        Map<String, Object> params = new HashMap<>();
        params.put("custeid", mBean.getCusteid());
        params.put("queryType", 1);
        mService.loadShopInfoByEid(params).enqueue(new Callback<BaseNewResponse<LoadShopInfoResponse>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<LoadShopInfoResponse>> call, Response<BaseNewResponse<LoadShopInfoResponse>> response) {
                BaseNewResponse<LoadShopInfoResponse> body = response.body();
                if (body != null && body.getResult() != null) {
                    LoadShopInfoResponse shop = body.getResult();
                    ((TextView) findViewById(R.id.add_customer_name)).setText(shop.getStoreName());
                    ((TextView) findViewById(R.id.add_customer_contact)).setText(shop.getContact());
                    ((TextView) findViewById(R.id.add_customer_address)).setText(shop.getAddress());
                } else {
                    ToastShow.showToast(AddCustomerActivity.this, body == null ? "访问接口失败" : body.getRetMsg(), 2000);
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<LoadShopInfoResponse>> call, Throwable t) {
                ToastShow.showToast(AddCustomerActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }

    private void addCustomer() {
        Base.getInstance().showProgressDialog(this);
        mService.addCustomer(NetworkUtil.objectToMap(mBean)).enqueue(new Callback<BaseNewResponse<Long>>() {
            @Override
            public void onResponse(Call<BaseNewResponse<Long>> call, Response<BaseNewResponse<Long>> response) {
                Base.getInstance().closeProgressDialog();
                BaseNewResponse<Long> body = response.body();
                if (body != null && body.isSuccess()) {
                    ToastShow.showToast(AddCustomerActivity.this, "添加客户成功", 2000);
                    finish();
                } else {
                    ToastShow.showToast(AddCustomerActivity.this, body == null ? "访问接口失败" : body.getRetMsg(), 2000);
                }
            }

            @Override
            public void onFailure(Call<BaseNewResponse<Long>> call, Throwable t) {
                Base.getInstance().closeProgressDialog();
                ToastShow.showToast(AddCustomerActivity.this, NetworkUtil.getHttpExceptionMessage(t), 2000);
            }
        });
    }
}
