/*
 * ButterKnife view binder for TcDetailsActivity. The constructor finds each bound id inside source
 * and assigns the view, cast to the declared type, to the matching activity field. It fails when a
 * view is missing or has the wrong type. unbind nulls those fields and clears target.
 */
package com.torvodor.yoop.zdbvender.business.statisticanalysis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

public class TcDetailsActivity_ViewBinding<T extends TcDetailsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TcDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name is used in the error message when the lookup fails.
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header_salesman_tcdetail, "field 'mHeader'", NewHeader.class);
    target.mDetailList = Utils.findRequiredViewAsType(source, R.id.rv_salesman_tcdetail, "field 'mDetailList'", RecyclerView.class);
    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tv_tc_detail_total, "field 'mTvTotal'", TextView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_tcdetail_username, "field 'mTvUserName'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_tcdetail_date, "field 'mTvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because target is cleared at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeader = null;
    target.mDetailList = null;
    target.mTvTotal = null;
    target.mTvUserName = null;
    target.mTvDate = null;

    this.target = null;
  }
}
