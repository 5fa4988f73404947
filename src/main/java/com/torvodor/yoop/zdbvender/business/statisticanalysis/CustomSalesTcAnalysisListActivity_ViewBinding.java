/*
 * Connects the six annotated view fields of CustomSalesTcAnalysisListActivity to views found by id
 * under source, and clears them again on unbind. The constructor fills the fields of the given
 * target; unbind nulls the same fields and the target reference, so each binding can be unbound
 * only once.
 */
package com.torvodor.yoop.zdbvender.business.statisticanalysis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.ClearEditText;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.QueryConditionView;

public class CustomSalesTcAnalysisListActivity_ViewBinding<T extends CustomSalesTcAnalysisListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CustomSalesTcAnalysisListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view has another type; the
    // quoted text names the field in that error.
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header_salesman_tclist, "field 'mHeader'", NewHeader.class);
    target.searchBarLeftLyt = Utils.findRequiredViewAsType(source, R.id.search_bar_left_lyt, "field 'searchBarLeftLyt'", LinearLayout.class);
    target.searchBarTxtName = Utils.findRequiredViewAsType(source, R.id.search_bar_txt_name, "field 'searchBarTxtName'", ClearEditText.class);
    target.searchBarRightScan = Utils.findRequiredViewAsType(source, R.id.search_bar_right_scan, "field 'searchBarRightScan'", TextView.class);
    target.mQueryView = Utils.findRequiredViewAsType(source, R.id.qcv_tcsales_analysis, "field 'mQueryView'", QueryConditionView.class);
    target.mRVTcList = Utils.findRequiredViewAsType(source, R.id.rv_tc_list, "field 'mRVTcList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeader = null;
    target.searchBarLeftLyt = null;
    target.searchBarTxtName = null;
    target.searchBarRightScan = null;
    target.mQueryView = null;
    target.mRVTcList = null;

    // Dropping target last is what makes the guard above trip on any later call.
    this.target = null;
  }
}
