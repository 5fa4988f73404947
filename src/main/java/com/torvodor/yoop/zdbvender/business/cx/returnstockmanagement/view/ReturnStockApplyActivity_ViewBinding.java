/*
 * Connects a ReturnStockApplyActivity to the views under a root view and sends clicks on the
 * warehouse row and the next button to onViewClicked. The constructor looks up each id with the
 * required-view helpers, which fail with the quoted field description when a view is missing or
 * has the wrong type. Both clickable views get a debouncing listener. unbind reverses everything:
 * it nulls each field, detaches both listeners and drops the target.
 */
package com.torvodor.yoop.zdbvender.business.cx.returnstockmanagement.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

/**
 * Being generic in T lets a subclass of the activity reuse the same binding.
 */
public class ReturnStockApplyActivity_ViewBinding<T extends ReturnStockApplyActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener from this view.
   */
  private View view2131755807;

  private View view2131755358;

  /**
   * The target's fields are written one by one, so a failing lookup partway leaves the fields
   * before it set and the rest null.
   */
  @UiThread
  public ReturnStockApplyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.return_stock_apply_header, "field 'mHeader'", NewHeader.class);
    target.mTotalAccount = Utils.findRequiredViewAsType(source, R.id.return_stock_apply_total_account, "field 'mTotalAccount'", TextView.class);
    target.mTotalNum = Utils.findRequiredViewAsType(source, R.id.return_stock_apply_total_num, "field 'mTotalNum'", TextView.class);
    target.mTvWarehouse = Utils.findRequiredViewAsType(source, R.id.clearance_tv_warehouse, "field 'mTvWarehouse'", TextView.class);
    target.mRetrurnWarehouse = Utils.findRequiredViewAsType(source, R.id.return_stock_apply_retrurn_warehouse, "field 'mRetrurnWarehouse'", TextView.class);
    // Looked up as a plain View first because the same reference is needed both for the cast field
    // and for attaching the listener.
    view = Utils.findRequiredView(source, R.id.return_stock_apply_select_warehouse, "field 'mSelectWarehouse' and method 'onViewClicked'");
    target.mSelectWarehouse = Utils.castView(view, R.id.return_stock_apply_select_warehouse, "field 'mSelectWarehouse'", RelativeLayout.class);
    view2131755807 = view;
    // The debouncing listener drops a second click that arrives before the first is handled, so a
    // double tap does not call the presenter twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvNotes = Utils.findRequiredViewAsType(source, R.id.clearance_tv_notes, "field 'mTvNotes'", TextView.class);
    target.mEditNotes = Utils.findRequiredViewAsType(source, R.id.return_stock_apply_edit_notes, "field 'mEditNotes'", EditText.class);
    target.mRbAll = Utils.findRequiredViewAsType(source, R.id.return_stock_apply_rb_all, "field 'mRbAll'", RadioButton.class);
    target.mRbPart = Utils.findRequiredViewAsType(source, R.id.return_stock_apply_rb_part, "field 'mRbPart'", RadioButton.class);
    target.mRg = Utils.findRequiredViewAsType(source, R.id.return_stock_apply_rg, "field 'mRg'", RadioGroup.class);
    // The same pattern as the warehouse row: the view is kept for the listener and then cast into
    // mTvNext.
    view = Utils.findRequiredView(source, R.id.tv_gonext, "field 'mTvNext' and method 'onViewClicked'");
    target.mTvNext = Utils.castView(view, R.id.tv_gonext, "field 'mTvNext'", TextView.class);
    view2131755358 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mReturnStockLastTime = Utils.findRequiredViewAsType(source, R.id.return_stock_lasttime, "field 'mReturnStockLastTime'", TextView.class);
    target.mCxBottomLlTotal = Utils.findRequiredViewAsType(source, R.id.cx_bottom_ll_total, "field 'mCxBottomLlTotal'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the end of the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeader = null;
    target.mTotalAccount = null;
    target.mTotalNum = null;
    target.mTvWarehouse = null;
    target.mRetrurnWarehouse = null;
    target.mSelectWarehouse = null;
    target.mTvNotes = null;
    target.mEditNotes = null;
    target.mRbAll = null;
    target.mRbPart = null;
    target.mRg = null;
    target.mTvNext = null;
    target.mReturnStockLastTime = null;
    target.mCxBottomLlTotal = null;

    // Removing the listeners stops the views from holding the old activity through their click
    // callbacks.
    view2131755807.setOnClickListener(null);
    view2131755807 = null;
    view2131755358.setOnClickListener(null);
    view2131755358 = null;

    // Clearing this is what makes a repeated unbind hit the guard above.
    this.target = null;
  }
}
