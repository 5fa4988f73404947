/*
 * Connects SignInActivity's view fields to the views of its layout. The constructor runs when
 * onCreate calls ButterKnife.bind; it looks up each id under source, checks its class and assigns
 * it to the matching field. findRequiredViewAsType fails when a view is missing or has another
 * class, and its message names the field. unbind reverses this.
 */
package com.torvodor.yoop.zdbvender.business.store.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

public class SignInActivity_ViewBinding<T extends SignInActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SignInActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header_sign, "field 'mHeader'", NewHeader.class);
    target.mCurrentTime = Utils.findRequiredViewAsType(source, R.id.act_current_txt_time, "field 'mCurrentTime'", TextView.class);
    target.mCurrentDate = Utils.findRequiredViewAsType(source, R.id.act_current_txt_date, "field 'mCurrentDate'", TextView.class);
    target.mCurrentAddress = Utils.findRequiredViewAsType(source, R.id.act_current_txt_addr, "field 'mCurrentAddress'", TextView.class);
    target.mNotes = Utils.findRequiredViewAsType(source, R.id.act_signed_ed_remarks, "field 'mNotes'", TextView.class);
    target.mBtnSignIn = Utils.findRequiredViewAsType(source, R.id.act_signed_btn_sign, "field 'mBtnSignIn'", Button.class);
    target.mBtnSignOut = Utils.findRequiredViewAsType(source, R.id.act_signed_btn_quit, "field 'mBtnSignOut'", Button.class);
    target.mTvSignedMsg = Utils.findRequiredViewAsType(source, R.id.tv_signed_msg, "field 'mTvSignedMsg'", TextView.class);
    target.mTvSignedOutMsg = Utils.findRequiredViewAsType(source, R.id.tv_signedout_msg, "field 'mTvSignedOutMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every bound field so the activity no longer holds its views after unbind.
    target.mHeader = null;
    target.mCurrentTime = null;
    target.mCurrentDate = null;
    target.mCurrentAddress = null;
    target.mNotes = null;
    target.mBtnSignIn = null;
    target.mBtnSignOut = null;
    target.mTvSignedMsg = null;
    target.mTvSignedOutMsg = null;

    this.target = null;
  }
}
