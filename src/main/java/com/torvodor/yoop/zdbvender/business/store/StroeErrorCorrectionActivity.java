package com.torvodor.yoop.zdbvender.business.store;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.lib.proto.YoopRequest;
import com.lib.proto.YoopResponse;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.interfaces.impl.InterfaceStroeErrorCorrectionImpl;
import com.torvodor.yoop.zdbvender.business.login.MyLocation;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.Header;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.visit.request.LoadShopInfoRequest;
import com.torvodor.ypb.proto.visit.request.ModifyShopInfoRequest;
import com.torvodor.ypb.proto.visit.response.LoadShopInfoResponse;
import com.torvodor.ypb.proto.visit.response.ModifyShopInfoResponse;

import framework.utils.ViewUtils;
import framework.utils.view.annotation.ViewInject;

/**
 * 店铺纠错：改正门店的名称、联系人、电话和地址，门店位置取业务员当前所在之处；在店里提交即算签到，
 * 签到时间、新位置和状态 1 交回门店页（StroeActivity）
 */
public class StroeErrorCorrectionActivity extends BaseActivity {
    @ViewInject(R.id.correction_et_name)
    private EditText et_name;
    @ViewInject(R.id.correction_et_contact)
    private EditText et_contact;
    @ViewInject(R.id.correction_et_mobile)
    private EditText et_mobile;
    @ViewInject(R.id.correction_et_address)
    private EditText et_address;
    @ViewInject(R.id.correction_et_reason)
    private EditText et_reason;
    @ViewInject(R.id.correction_tv_position)
    private TextView tv_position;

    private final InterfaceStroeErrorCorrectionImpl correction = new InterfaceStroeErrorCorrectionImpl();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fx_act_stroe_correction);
        ViewUtils.inject(this);
        ((Header) getSupportFragmentManager().findFragmentById(R.id.header)).initView(null, true, "店铺纠错", null, false);
        BDLocation location = MyLocation.instance().getBdLocation();
        tv_position.setText(location == null ? "没有获取到当前位置信息" : "门店位置：" + location.getAddrStr());
        findViewById(R.id.correction_btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        LoadShopInfoRequest request = new LoadShopInfoRequest();
        request.setEid(Session.instance().getUser().getEid());
        request.setUserId(Session.instance().getUser().getUserId());
        request.setStoreId(getIntent().getIntExtra("storeId", 0));
        correction.loadShopInfo(this, request, new YoopResponseListener() {
            @Override
            public void onResponse(YoopRequest yoopRequest, YoopResponse response) {
                if (response.isSuccess()) {
                    LoadShopInfoResponse shop = (LoadShopInfoResponse) response;
                    et_name.setText(shop.getStoreName());
                    et_contact.setText(shop.getContact());
                    et_mobile.setText(shop.getContactMobile());
                    et_address.setText(shop.getAddress());
                }
            }
        });
    }

    private void submit() {
        final BDLocation location = MyLocation.instance().getBdLocation();
        if (location == null || location.getLatitude() == 0D || location.getLongitude() == 0D) {
            ToastShow.showToast(this, "没有获取到当前位置信息，不能纠错", 1000);
            return;
        }
        ModifyShopInfoRequest request = new ModifyShopInfoRequest();
        request.setEid(Session.instance().getUser().getEid());
        request.setUserId(Session.instance().getUser().getUserId());
        request.setStoreId(getIntent().getIntExtra("storeId", 0));
        request.setPlanDate(getIntent().getStringExtra("planDate"));
        request.setRouteId(getIntent().getIntExtra("routeId", 0));
        request.setStoreName(et_name.getText().toString());
        request.setContact(et_contact.getText().toString());
        request.setContactMobile(et_mobile.getText().toString());
        request.setAddress(et_address.getText().toString());
        request.setReason(et_reason.getText().toString());
        request.setLatitude(location.getLatitude());
        request.setLongitude(location.getLongitude());
        request.setBaiduAddr(location.getAddrStr());
        request.setCurLatitude(location.getLatitude());
        request.setCurLongitude(location.getLongitude());
        request.setCurBaiduAddr(location.getAddrStr());
        correction.stroeErrorCorrection(this, request, new YoopResponseListener() {
            @Override
            public void onResponse(YoopRequest yoopRequest, YoopResponse response) {
                if (!response.isSuccess()) { // the listener has shown why
                    return;
                }
                Intent data = new Intent();
                data.putExtra("signTime", ((ModifyShopInfoResponse) response).getSignTime());
                data.putExtra("latitude", location.getLatitude());
                data.putExtra("longitude", location.getLongitude());
                data.putExtra("status", 1);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }
}
