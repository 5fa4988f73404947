package com.torvodor.yoop.zdbvender.business.choosegoods;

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

/** Binds the goods chooser's header, search bar, category and goods lists, totals and empty view. */
public class ChooseGoodsAct_ViewBinding<T extends ChooseGoodsAct> implements Unbinder {
  protected T target;

  @UiThread
  public ChooseGoodsAct_ViewBinding(T target, View source) {
    this.target = target;

    target.mHeader = Utils.findRequiredViewAsType(source, R.id.nh_choose_goods_header, "field 'mHeader'", NewHeader.class);
    target.search_bar_txt_name = Utils.findRequiredViewAsType(source, R.id.search_bar_txt_name, "field 'search_bar_txt_name'", EditText.class);
    target.search_bar_right_scan = Utils.findRequiredViewAsType(source, R.id.search_bar_right_scan, "field 'search_bar_right_scan'", TextView.class);
    target.lv_goods_cate_list = Utils.findRequiredViewAsType(source, R.id.lv_choose_goods_cate_list, "field 'lv_goods_cate_list'", ListView.class);
    target.prlv_choose_goods_list = Utils.findRequiredViewAsType(source, R.id.prlv_choose_goods_list, "field 'prlv_choose_goods_list'", PullToRefreshListView.class);
    target.tv_choose_goods_total = Utils.findRequiredViewAsType(source, R.id.tv_choose_goods_total, "field 'tv_choose_goods_total'", TextView.class);
    target.tv_choose_goods_cate_count = Utils.findRequiredViewAsType(source, R.id.tv_choose_goods_cate_count, "field 'tv_choose_goods_cate_count'", TextView.class);
    target.tv_choose_goods_next = Utils.findRequiredViewAsType(source, R.id.tv_choose_goods_next, "field 'tv_choose_goods_next'", TextView.class);
    target.tvNorecord = Utils.findRequiredViewAsType(source, R.id.tv_norecord, "field 'tvNorecord'", TextView.class);
    target.ll_no_goods_data_layout = Utils.findRequiredViewAsType(source, R.id.choose_goods_list_empty_layout, "field 'll_no_goods_data_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeader = null;
    target.search_bar_txt_name = null;
    target.search_bar_right_scan = null;
    target.lv_goods_cate_list = null;
    target.prlv_choose_goods_list = null;
    target.tv_choose_goods_total = null;
    target.tv_choose_goods_cate_count = null;
    target.tv_choose_goods_next = null;
    target.tvNorecord = null;
    target.ll_no_goods_data_layout = null;

    this.target = null;
  }
}
