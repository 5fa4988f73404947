package com.torvodor.yoop.zdbvender.business.personalinfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lib.proto.YoopRequest;
import com.lib.proto.YoopResponse;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.business.interfaces.impl.InterfaceModifyPasswordImpl;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.ui.Header;
import com.torvodor.yoop.zdbvender.common.util.SharedPreUtil;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.common.request.ModifyPswdRequest;

/**
 * 修改密码：原密码由服务器核对，成功后保存新密码
 */
public class ChangePasswordActivity extends BaseActivity {
    private EditText mOld, mNew, mAgain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_change_password);
        Header header = (Header) getSupportFragmentManager().findFragmentById(R.id.change_password_header);
        header.initView();
        header.setTitle("修改密码");
        header.img_right.setVisibility(View.GONE);
        mOld = (EditText) findViewById(R.id.change_password_old);
        mNew = (EditText) findViewById(R.id.change_password_new);
        mAgain = (EditText) findViewById(R.id.change_password_again);
        findViewById(R.id.change_password_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
    }

    private void confirm() {
        String old = mOld.getText().toString();
        final String pswd = mNew.getText().toString();
        if (TextUtils.isEmpty(old) || TextUtils.isEmpty(pswd)) {
            ToastShow.showToast(this, "密码不能为空", 2000);
            return;
        }
        if (!pswd.equals(mAgain.getText().toString())) {
            ToastShow.showToast(this, "两次输入的新密码不一致", 2000);
            return;
        }
        ModifyPswdRequest request = new ModifyPswdRequest();
        request.setEid(Session.instance().getUser().getEid());
        request.setUserId(Session.instance().getUser().getUserId());
        request.setPswd(old);
        request.setNewpswd(pswd);
        new InterfaceModifyPasswordImpl().modifyPassword(this, request, new YoopResponseListener() {
            @Override
            public void onResponse(YoopRequest yoopRequest, YoopResponse response) {
                if (response != null && response.isSuccess()) {
                    new SharedPreUtil(ChangePasswordActivity.this, "user").recordPassword(pswd);
                    ToastShow.showToast(ChangePasswordActivity.this, "密码修改成功", 2000);
                    finish();
                }
            }
        });
    }
}
