package com.torvodor.yoop.zdbvender.business.reportstork.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshListView;

/**
 * Binds ReportStockActivity's views and its scan click; unbind clears them again.
 */
public class ReportStockActivity_ViewBinding<T extends ReportStockActivity> implements Unbinder {
  protected T target;
  private View scanView;

  @UiThread
  public ReportStockActivity_ViewBinding(final T target, View source) {
    this.target = target;
    target.header = Utils.findRequiredViewAsType(source, R.id.reportstock_header, "field 'header'", NewHeader.class);
    target.listview_goodscategory = Utils.findRequiredViewAsType(source, R.id.reportstock_listview_goodscategory, "field 'listview_goodscategory'", ListView.class);
    target.text_total = Utils.findRequiredViewAsType(source, R.id.reportstock_text_total, "field 'text_total'", TextView.class);
    target.text_amount = Utils.findRequiredViewAsType(source, R.id.reportstock_text_amount, "field 'text_amount'", TextView.class);
    target.text_gonext = Utils.findRequiredViewAsType(source, R.id.reportstock_text_gonext, "field 'text_gonext'", TextView.class);
    target.listview_goods = Utils.findRequiredViewAsType(source, R.id.reportstock_listview_goods, "field 'listview_goods'", PullToRefreshListView.class);
    target.empty_layout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'empty_layout'", LinearLayout.class);
    target.search_bar_txt_name = Utils.findRequiredViewAsType(source, R.id.search_bar_txt_name, "field 'search_bar_txt_name'", EditText.class);
    scanView = Utils.findRequiredView(source, R.id.search_bar_scanning_img, "method 'scanBarcode'");
    scanView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scanBarcode(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    scanView.setOnClickListener(null);
    scanView = null;
    target = null;
  }
}
