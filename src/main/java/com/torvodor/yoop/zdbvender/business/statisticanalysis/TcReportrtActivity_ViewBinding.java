/*
 * ButterKnife view binder for TcReportrtActivity. The constructor looks up each bound id in source
 * and assigns the view, cast to the declared type, to the activity field, and it fails on a
 * missing or mistyped view. unbind nulls the fields and clears target.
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

public class TcReportrtActivity_ViewBinding<T extends TcReportrtActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TcReportrtActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name appears in the error message if the lookup fails.
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header_salesman_tcreport, "field 'mHeader'", NewHeader.class);
    target.mRvTcList = Utils.findRequiredViewAsType(source, R.id.rv_tc_report, "field 'mRvTcList'", RecyclerView.class);
    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tv_tc_report_total, "field 'mTvTotal'", TextView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_tcreport_username, "field 'mTvUserName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeader = null;
    target.mRvTcList = null;
    target.mTvTotal = null;
    target.mTvUserName = null;

    this.target = null;
  }
}
