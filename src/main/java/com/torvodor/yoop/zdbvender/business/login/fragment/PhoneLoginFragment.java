package com.torvodor.yoop.zdbvender.business.login.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.base.BaseFragment;
import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.login.LoginUtil;
import com.torvodor.yoop.zdbvender.business.login.bean.PreferenceAccountInfo;
import com.torvodor.yoop.zdbvender.business.login.model.LoginService;
import com.torvodor.yoop.zdbvender.business.util.GetMsgCodeUtil;
import com.torvodor.yoop.zdbvender.business.util.MsgCodeTypeUtil;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;
import com.torvodor.yoop.zdbvender.common.util.Base;
import com.torvodor.ypb.proto.common.response.UserLoginResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 手机号 + 短信验证码登录
 */
public class PhoneLoginFragment extends BaseFragment implements GetMsgCodeUtil.onGetMsgCodeListener {
    private EditText mPhone;
    private EditText mCode;
    private TextView mGetCode;
    private CountDownTimer mTimer;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_phone_login, container, false);
        mPhone = (EditText) view.findViewById(R.id.login_et_phone);
        mCode = (EditText) view.findViewById(R.id.login_et_code);
        mGetCode = (TextView) view.findViewById(R.id.login_tv_getcode);
        PreferenceAccountInfo info = (PreferenceAccountInfo) getArguments().getSerializable("key_local_account");
        if (info != null) {
            mPhone.setText(info.getPhone());
        }
        mGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = mPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastShow.showToast(getActivity(), "请输入手机号", 2000);
                    return;
                }
                GetMsgCodeUtil.getSmsCode(getActivity(), phone, MsgCodeTypeUtil.reqtype_dl, PhoneLoginFragment.this);
            }
        });
        view.findViewById(R.id.login_btn_phone_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newLogin();
            }
        });
        return view;
    }

    @Override
    public void onGetMsgCode(int expiredTime) {
        mGetCode.setEnabled(false);
        mTimer = new CountDownTimer(expiredTime * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mGetCode.setText("重新发送(" + millisUntilFinished / 1000 + ")");
            }

            @Override
            public void onFinish() {
                mGetCode.setEnabled(true);
                mGetCode.setText("获取验证码");
            }
        }.start();
    }

    public void newLogin() {
        String phone = mPhone.getText().toString().trim();
        String code = mCode.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastShow.showToast(getActivity(), "请输入手机号", 2000);
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastShow.showToast(getActivity(), "请输入验证码", 2000);
            return;
        }
        Base.getInstance().showProgressDialog(getActivity());
        NetworkUtil.getDefaultRetrofitInstance().create(LoginService.class).phoneLogin(phone, code)
                .enqueue(new Callback<BaseNewResponse<UserLoginResponse>>() {
                    @Override
                    public void onResponse(Call<BaseNewResponse<UserLoginResponse>> call, Response<BaseNewResponse<UserLoginResponse>> response) {
                        Base.getInstance().closeProgressDialog();
                        BaseNewResponse<UserLoginResponse> body = response.body();
                        if (body == null) {
                            ToastShow.showToast(getActivity(), ToastShow.MSG_RESPONSE_DATA_ERR, 2000);
                        } else if (!body.isSuccess()) {
                            ToastShow.showToast(getActivity(), body.getRetMsg(), 2000);
                        } else if (getActivity() != null) {
                            LoginUtil.onLoginSuccess(getActivity(), body.getResult(), LoginUtil.FLAG_PHONE, "", getArguments());
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseNewResponse<UserLoginResponse>> call, Throwable t) {
                        Base.getInstance().closeProgressDialog();
                        ToastShow.showToast(getActivity(), NetworkUtil.getHttpExceptionMessage(t), 2000);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroyView();
    }
}
