/*
 * Binds thirteen views of a layout into fields of a ReturnOrderChoosenActivity and later releases
 * them. The constructor looks each view up by id in the given root view and stores it on the
 * target; unbind sets the same fields back to null and drops the target reference, so it can run
 * only once per binding.
 */
package com.torvodor.yoop.zdbvender.business.returnreportmangement.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.ClearEditText;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshListView;

public class ReturnOrderChoosenActivity_ViewBinding<T extends ReturnOrderChoosenActivity> implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  protected T target;

  /**
   * Must run on the UI thread with a source view that holds these ids. Each lookup throws an
   * exception naming the quoted field if the id is absent or the view has another type, so a
   * missing view stops binding at that field instead of leaving a silent null.
   */
  @UiThread
  public ReturnOrderChoosenActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", NewHeader.class);
    target.searchBarLeftLyt = Utils.findRequiredViewAsType(source, R.id.search_bar_left_lyt, "field 'searchBarLeftLyt'", LinearLayout.class);
    target.searchBarTxtName = Utils.findRequiredViewAsType(source, R.id.search_bar_txt_name, "field 'searchBarTxtName'", ClearEditText.class);
    target.searchBarScan = Utils.findRequiredViewAsType(source, R.id.search_bar_right_scan, "field 'searchBarScan'", TextView.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.cx_mycustomer_searchgoods_tv, "field 'tv_search'", TextView.class);
    target.tv_usualGoods = Utils.findRequiredViewAsType(source, R.id.cx_mycustomer_usualgoods_tv, "field 'tv_usualGoods'", TextView.class);
    target.lv_goodscategory = Utils.findRequiredViewAsType(source, R.id.cx_mycutomer_goodscategory_listview, "field 'lv_goodscategory'", ListView.class);
    target.plv_goodlist = Utils.findRequiredViewAsType(source, R.id.one_type_goods, "field 'plv_goodlist'", PullToRefreshListView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.cx_mycustomer_amount, "field 'tv_amount'", TextView.class);
    target.tv_category = Utils.findRequiredViewAsType(source, R.id.cx_mycustomer_total_category, "field 'tv_category'", TextView.class);
    target.tvGonext = Utils.findRequiredViewAsType(source, R.id.tv_gonext, "field 'tvGonext'", TextView.class);
    target.empty_layout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'empty_layout'", LinearLayout.class);
    target.tvNorecord = Utils.findRequiredViewAsType(source, R.id.tv_norecord, "field 'tvNorecord'", TextView.class);
  }

  /**
   * Subclasses overriding this must call super. A second call finds target null and throws, which
   * makes double unbinding visible.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.header = null;
    target.searchBarLeftLyt = null;
    target.searchBarTxtName = null;
    target.searchBarScan = null;
    target.tv_search = null;
    target.tv_usualGoods = null;
    target.lv_goodscategory = null;
    target.plv_goodlist = null;
    target.tv_amount = null;
    target.tv_category = null;
    target.tvGonext = null;
    target.empty_layout = null;
    target.tvNorecord = null;

    // Clearing the reference last lets the null check above catch any later call.
    this.target = null;
  }
}
