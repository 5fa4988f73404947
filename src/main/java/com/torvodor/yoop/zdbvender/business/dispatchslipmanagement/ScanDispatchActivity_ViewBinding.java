/*
 * Binds three views of a ScanDispatchActivity screen to that activity's fields and later clears
 * them. The constructor looks up a back button, a dispatch-list RecyclerView and a next TextView
 * inside the given source view. Each lookup throws if its view is missing or has the wrong type.
 * unbind then nulls the fields and may run only once.
 */
package com.torvodor.yoop.zdbvender.business.dispatchslipmanagement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;

public class ScanDispatchActivity_ViewBinding<T extends ScanDispatchActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ScanDispatchActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.capture_imageview_back, "field 'mBtnBack'", ImageButton.class);
    target.mRvDispatchList = Utils.findRequiredViewAsType(source, R.id.scan_dispatchsheet_list, "field 'mRvDispatchList'", RecyclerView.class);
    target.mTvNext = Utils.findRequiredViewAsType(source, R.id.scanorder_text_gonext, "field 'mTvNext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so the bindings cannot be released
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBtnBack = null;
    target.mRvDispatchList = null;
    target.mTvNext = null;

    this.target = null;
  }
}
