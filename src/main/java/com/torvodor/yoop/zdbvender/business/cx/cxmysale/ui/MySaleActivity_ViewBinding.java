/*
 * Connects MySaleActivity's annotated fields and click handlers to the views inside source,
 * looking each one up by id through Utils.findRequiredView. The constructor casts the found views
 * to their field types. For the date, text-filter and store labels it also attaches a
 * DebouncingOnClickListener that forwards to the matching show method. It keeps those three views
 * so unbind can clear their listeners, then unbind nulls every bound field and its own target.
 */
package com.torvodor.yoop.zdbvender.business.cx.cxmysale.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshPageListView;

public class MySaleActivity_ViewBinding<T extends MySaleActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the listener set on this view.
   */
  private View recordSeachbarTextDateView;

  private View recordSeachbarTextGoodView;

  private View recordSeachbarTextSheetidView;

  @UiThread
  public MySaleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.record_seachbar_text_date, "field 'record_seachbar_text_date' and method 'showDateChooseDialog'");
    target.record_seachbar_text_date = Utils.castView(view, R.id.record_seachbar_text_date, "field 'record_seachbar_text_date'", TextView.class);
    recordSeachbarTextDateView = view;
    // The debouncing listener drops clicks that follow too closely on one being handled, so a
    // quick double tap opens the popup once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {

        target.showDateChooseDialog(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.record_seachbar_text_good, "field 'record_seachbar_text_good' and method 'showSearchByGoodName'");
    target.record_seachbar_text_good = Utils.castView(view, R.id.record_seachbar_text_good, "field 'record_seachbar_text_good'", TextView.class);
    recordSeachbarTextGoodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {

        target.showSearchByGoodName(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.record_seachbar_text_sheetid, "field 'record_seachbar_text_sheetid' and method 'showSearchBySheedId'");
    target.record_seachbar_text_sheetid = Utils.castView(view, R.id.record_seachbar_text_sheetid, "field 'record_seachbar_text_sheetid'", TextView.class);
    recordSeachbarTextSheetidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {

        target.showSearchBySheedId(p0);
      }
    });
    // The remaining views have no click bindings, so only their fields are set.
    target.record_pulllistview = Utils.findRequiredViewAsType(source, R.id.record_pulllistview, "field 'record_pulllistview'", PullToRefreshPageListView.class);
    target.order_linlayout_searchbar = Utils.findRequiredViewAsType(source, R.id.order_linlayout_searchbar, "field 'order_linlayout_searchbar'", LinearLayout.class);
    // Kept as a plain View; the activity anchors all its popups below it.
    target.order_devider1 = Utils.findRequiredView(source, R.id.order_devider1, "field 'order_devider1'");
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", NewHeader.class);
    target.rellayout_storeinfo = Utils.findRequiredViewAsType(source, R.id.rellayout_storeinfo, "field 'rellayout_storeinfo'", RelativeLayout.class);
    target.mPayTypeWrap = Utils.findRequiredViewAsType(source, R.id.rellayout_paytype, "field 'mPayTypeWrap'", RelativeLayout.class);
    target.mTvPayType = Utils.findRequiredViewAsType(source, R.id.record_seachbar_text_paytype, "field 'mTvPayType'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.record_seachbar_text_date = null;
    target.record_seachbar_text_good = null;
    target.record_seachbar_text_sheetid = null;
    target.record_pulllistview = null;
    target.order_linlayout_searchbar = null;
    target.order_devider1 = null;
    target.mHeader = null;
    target.rellayout_storeinfo = null;
    target.mPayTypeWrap = null;
    target.mTvPayType = null;

    // Listeners are cleared so the retained label views no longer reach the activity through their
    // handlers.
    recordSeachbarTextDateView.setOnClickListener(null);
    recordSeachbarTextDateView = null;
    recordSeachbarTextGoodView.setOnClickListener(null);
    recordSeachbarTextGoodView = null;
    recordSeachbarTextSheetidView.setOnClickListener(null);
    recordSeachbarTextSheetidView = null;

    this.target = null;
  }
}
