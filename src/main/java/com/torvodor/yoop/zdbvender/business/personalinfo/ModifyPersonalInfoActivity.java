package com.torvodor.yoop.zdbvender.business.personalinfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lib.proto.YoopRequest;
import com.lib.proto.YoopResponse;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.entity.User;
import com.torvodor.yoop.zdbvender.business.interfaces.impl.InterfaceModifyPersonalInfoImpl;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.Header;
import com.torvodor.yoop.zdbvender.common.util.SharedPreUtil;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.common.request.ModifyUserInfoRequest;

/**
 * 修改个人信息：姓名与邮箱交服务器保存，成功后更新会话中的业务员
 */
public class ModifyPersonalInfoActivity extends BaseActivity {
    private EditText mName, mEmail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_modify_personal_info);
        Header header = (Header) getSupportFragmentManager().findFragmentById(R.id.modify_info_header);
        header.initView();
        header.setTitle("修改个人信息");
        header.img_right.setVisibility(View.GONE);
        mName = (EditText) findViewById(R.id.modify_info_name);
        mEmail = (EditText) findViewById(R.id.modify_info_email);
        mName.setText(Session.instance().getUser().getRealName());
        mEmail.setText(Session.instance().getUser().getEmail());
        findViewById(R.id.modify_info_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
    }

    private void confirm() {
        final String name = mName.getText().toString().trim();
        final String email = mEmail.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastShow.showToast(this, "姓名不能为空", 2000);
            return;
        }
        final User user = Session.instance().getUser();
        ModifyUserInfoRequest request = new ModifyUserInfoRequest();
        request.setEid(user.getEid());
        request.setUserId(user.getUserId());
        request.setRealName(name);
        request.setEmail(email);
        new InterfaceModifyPersonalInfoImpl().modifyPersonalInfo(this, request, new YoopResponseListener() {
            @Override
            public void onResponse(YoopRequest yoopRequest, YoopResponse response) {
                if (response != null && response.isSuccess()) {
                    user.setRealName(name);
                    user.setEmail(email);
                    new SharedPreUtil(ModifyPersonalInfoActivity.this, "user").saveUserInfo(user);
                    ToastShow.showToast(ModifyPersonalInfoActivity.this, "个人信息修改成功", 2000);
                    finish();
                }
            }
        });
    }
}
