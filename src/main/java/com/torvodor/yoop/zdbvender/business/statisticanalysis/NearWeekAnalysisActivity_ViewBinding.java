/*
 * Connects the activity's six annotated view fields to views in its layout and clears them again.
 * The constructor looks up each view by id and expected type through ButterKnife's Utils, and
 * unbind sets every field back to null and drops the target, so a second unbind call throws
 * IllegalStateException.
 */
package com.torvodor.yoop.zdbvender.business.statisticanalysis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.ClearEditText;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.QueryConditionView;

public class NearWeekAnalysisActivity_ViewBinding<T extends NearWeekAnalysisActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NearWeekAnalysisActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, and its
    // message names the field given here.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", NewHeader.class);
    target.mexpandlistview = Utils.findRequiredViewAsType(source, R.id.elv_nearweek_analysis, "field 'mexpandlistview'", ExpandableListView.class);
    target.noneData = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'noneData'", LinearLayout.class);
    target.mSearchEditText = Utils.findRequiredViewAsType(source, R.id.edt_search_operation, "field 'mSearchEditText'", ClearEditText.class);
    target.mChoosePerson = Utils.findRequiredViewAsType(source, R.id.iv_department, "field 'mChoosePerson'", ImageView.class);
    target.mQueryConditionView = Utils.findRequiredViewAsType(source, R.id.qcv_custorm_visit_analysis, "field 'mQueryConditionView'", QueryConditionView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.header = null;
    target.mexpandlistview = null;
    target.noneData = null;
    target.mSearchEditText = null;
    target.mChoosePerson = null;
    target.mQueryConditionView = null;

    // Clearing the target is what makes a repeat unbind hit the check above.
    this.target = null;
  }
}
