package com.torvodor.yoop.zdbvender.business.login.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lib.proto.YoopRequest;
import com.lib.proto.YoopResponse;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseFragment;
import com.torvodor.yoop.zdbvender.business.interfaces.impl.InterfaceLoginImpl;
import com.torvodor.yoop.zdbvender.business.login.LoginUtil;
import com.torvodor.yoop.zdbvender.business.login.bean.PreferenceAccountInfo;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.common.request.UserLoginRequest;
import com.torvodor.ypb.proto.common.response.UserLoginResponse;

/**
 * 账号密码登录
 */
public class AccountLoginFragment extends BaseFragment {
    private EditText mAccount;
    private EditText mPassword;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_account_login, container, false);
        mAccount = (EditText) view.findViewById(R.id.login_et_account);
        mPassword = (EditText) view.findViewById(R.id.login_et_password);
        PreferenceAccountInfo info = (PreferenceAccountInfo) getArguments().getSerializable("key_local_account");
        if (info != null) {
            mAccount.setText(info.getAccount());
            mPassword.setText(info.getPassword());
        }
        view.findViewById(R.id.login_btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        return view;
    }

    public void login() {
        final String account = mAccount.getText().toString().trim();
        final String password = mPassword.getText().toString();
        if (TextUtils.isEmpty(account)) {
            ToastShow.showToast(getActivity(), "请输入账号", 2000);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastShow.showToast(getActivity(), "请输入密码", 2000);
            return;
        }
        UserLoginRequest request = new UserLoginRequest();
        request.setLoginName(account);
        request.setPswd(password);
        new InterfaceLoginImpl().login(getActivity(), request, new YoopResponseListener() {
            @Override
            public void onResponse(YoopRequest yoopRequest, YoopResponse response) {
                if (response.isSuccess() && getActivity() != null) {
                    LoginUtil.onLoginSuccess(getActivity(), (UserLoginResponse) response,
                            LoginUtil.FLAG_ACCOUNT, password, getArguments());
                }
            }
        });
    }
}
