/*
 * Binds the screen's six annotated view fields to views found by id in the given root view, and
 * clears them again on unbind. The constructor fills the fields and must run before the activity
 * uses them. Calling unbind after the bindings are cleared throws.
 */
package com.torvodor.yoop.zdbvender.business.statisticanalysis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.ClearEditText;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.QueryConditionView;

public class CustormVisitActicity_ViewBinding<T extends CustormVisitActicity> implements Unbinder {
  protected T target;

  @UiThread
  public CustormVisitActicity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup requires the view to exist and to have the stated type; the field name is passed
    // so a failed lookup can name the field.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", NewHeader.class);
    target.searchBarLeftLyt = Utils.findRequiredViewAsType(source, R.id.search_bar_left_lyt, "field 'searchBarLeftLyt'", LinearLayout.class);
    target.searchBarTxt = Utils.findRequiredViewAsType(source, R.id.search_bar_txt_name, "field 'searchBarTxt'", ClearEditText.class);
    target.searchBarRightLyt = Utils.findRequiredViewAsType(source, R.id.search_bar_right_lyt, "field 'searchBarRightLyt'", LinearLayout.class);
    target.rv_CustormVisit = Utils.findRequiredViewAsType(source, R.id.lv_custorm_sale, "field 'rv_CustormVisit'", RecyclerView.class);
    target.mQueryConditionView = Utils.findRequiredViewAsType(source, R.id.qcv_custorm_visit, "field 'mQueryConditionView'", QueryConditionView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.header = null;
    target.searchBarLeftLyt = null;
    target.searchBarTxt = null;
    target.searchBarRightLyt = null;
    target.rv_CustormVisit = null;
    target.mQueryConditionView = null;

    // Dropping the target reference marks the bindings as cleared for the check above.
    this.target = null;
  }
}
