/*
 * Binds the views of the vendor goods list screen into fields of the given activity and later
 * clears them. The constructor looks up six views in the source view by id, casts each to its
 * field's type and stores it on the target. unbind nulls the same six fields and then drops the
 * target, so it can succeed only once per binding object.
 */
package com.torvodor.yoop.zdbvender.business.vendergoodslist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshListView;

public class VenderGoodsListAct_ViewBinding<T extends VenderGoodsListAct> implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards marks the binding as cleared.
   */
  protected T target;

  @UiThread
  public VenderGoodsListAct_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source view or the view is not of the
    // requested class; the quoted field name is used in that error message.
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.nh_vender_goods_list_header, "field 'mHeader'", NewHeader.class);
    target.search_bar_txt_name = Utils.findRequiredViewAsType(source, R.id.search_bar_txt_name, "field 'search_bar_txt_name'", EditText.class);
    target.search_bar_right_scan = Utils.findRequiredViewAsType(source, R.id.search_bar_right_scan, "field 'search_bar_right_scan'", TextView.class);
    target.lv_vender_cate_list = Utils.findRequiredViewAsType(source, R.id.lv_vender_cate_list, "field 'lv_vender_cate_list'", ListView.class);
    target.prlv_vender_goods_list = Utils.findRequiredViewAsType(source, R.id.prlv_vender_goods_list, "field 'prlv_vender_goods_list'", PullToRefreshListView.class);
    target.ll_no_goods_data_layout = Utils.findRequiredViewAsType(source, R.id.vender_goods_list_empty_layout, "field 'll_no_goods_data_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeader = null;
    target.search_bar_txt_name = null;
    target.search_bar_right_scan = null;
    target.lv_vender_cate_list = null;
    target.prlv_vender_goods_list = null;
    target.ll_no_goods_data_layout = null;

    // Cleared only after the fields, so the null check above catches every later call.
    this.target = null;
  }
}
