package com.torvodor.yoop.zdbvender.business.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * UI控制类
 */
public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
    protected T target;

    @UiThread
    public LoginActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mLoginIcon = Utils.findRequiredViewAsType(source, R.id.login_icon, "field 'mLoginIcon'", ImageView.class);
        target.mForgetPassword = Utils.findRequiredViewAsType(source, R.id.login_tv_forget_password, "field 'mForgetPassword'", TextView.class);
        target.mAboutComany = Utils.findRequiredViewAsType(source, R.id.login_iv_about_company, "field 'mAboutComany'", ImageView.class);
        target.mTipPhone = Utils.findRequiredViewAsType(source, R.id.tv_tip_phone, "field 'mTipPhone'", TextView.class);
        target.mTipAccount = Utils.findRequiredViewAsType(source, R.id.tv_tip_account, "field 'mTipAccount'", TextView.class);
        target.tv_experience = Utils.findRequiredViewAsType(source, R.id.tv_experience, "field 'tv_experience'", TextView.class);
        target.llAccountLogin = Utils.findRequiredViewAsType(source, R.id.ll_account_login, "field 'llAccountLogin'", LinearLayout.class);
        target.llPhoneLogin = Utils.findRequiredViewAsType(source, R.id.ll_phone_login, "field 'llPhoneLogin'", LinearLayout.class);
        target.imgAccountRangle = Utils.findRequiredViewAsType(source, R.id.img_account_rangle, "field 'imgAccountRangle'", ImageView.class);
        target.imgPhoneRangle = Utils.findRequiredViewAsType(source, R.id.img_phone_rangle, "field 'imgPhoneRangle'", ImageView.class);
        target.tvAccountLogin = Utils.findRequiredViewAsType(source, R.id.tv_account_login, "field 'tvAccountLogin'", TextView.class);
        target.tvPhoneLogin = Utils.findRequiredViewAsType(source, R.id.tv_phone_login, "field 'tvPhoneLogin'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mLoginIcon = null;
        target.mForgetPassword = null;
        target.mAboutComany = null;
        target.mTipPhone = null;
        target.mTipAccount = null;
        target.tv_experience = null;
        target.llAccountLogin = null;
        target.llPhoneLogin = null;
        target.imgAccountRangle = null;
        target.imgPhoneRangle = null;
        target.tvAccountLogin = null;
        target.tvPhoneLogin = null;

        this.target = null;
    }
}
