package com.torvodor.yoop.zdbvender.business.mycustomer.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

/**
 * Binds OrderGoodsChooseActivity's views and its scan click; unbind clears them again.
 */
public class OrderGoodsChooseActivity_ViewBinding<T extends OrderGoodsChooseActivity> implements Unbinder {
  protected T target;
  private View scanView;

  @UiThread
  public OrderGoodsChooseActivity_ViewBinding(final T target, View source) {
    this.target = target;
    target.ordergoodschoose_header = Utils.findRequiredViewAsType(source, R.id.ordergoodschoose_header, "field 'ordergoodschoose_header'", NewHeader.class);
    target.linlayout_searchbar = Utils.findRequiredViewAsType(source, R.id.ordergoodschoose_linlayout_searchbar, "field 'linlayout_searchbar'", LinearLayout.class);
    target.search_bar_txt_name = Utils.findRequiredViewAsType(source, R.id.search_bar_txt_name, "field 'search_bar_txt_name'", EditText.class);
    target.listview_goodscategory = Utils.findRequiredViewAsType(source, R.id.ordergoodschoose_listview_goodscategory, "field 'listview_goodscategory'", ListView.class);
    target.listview_goods = Utils.findRequiredViewAsType(source, R.id.ordergoodschoose_listview_goods, "field 'listview_goods'", RecyclerView.class);
    target.text_amount = Utils.findRequiredViewAsType(source, R.id.ordergoodschoose_text_amount, "field 'text_amount'", TextView.class);
    target.text_goodsqty = Utils.findRequiredViewAsType(source, R.id.ordergoodschoose_text_goodsqty, "field 'text_goodsqty'", TextView.class);
    target.text_gonext = Utils.findRequiredViewAsType(source, R.id.ordergoodschoose_text_gonext, "field 'text_gonext'", TextView.class);
    target.text_save = Utils.findRequiredViewAsType(source, R.id.ordergoodschoose_text_save, "field 'text_save'", TextView.class);
    target.line_one = Utils.findRequiredView(source, R.id.ordergoodschoose_line_one, "field 'line_one'");
    target._OrdergoodschooseLinlayoutGoods = Utils.findRequiredViewAsType(source, R.id.ordergoodschoose_linlayout_goods, "field '_OrdergoodschooseLinlayoutGoods'", LinearLayout.class);
    target.empty_layout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'empty_layout'", LinearLayout.class);
    target.mReplenishmentAdviceView = Utils.findRequiredViewAsType(source, R.id.rl_order_ewplenishmentadvice, "field 'mReplenishmentAdviceView'", RelativeLayout.class);
    scanView = Utils.findRequiredView(source, R.id.search_bar_right_img, "method 'scanBarcode'");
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
    target.ordergoodschoose_header = null;
    target.linlayout_searchbar = null;
    target.search_bar_txt_name = null;
    target.listview_goodscategory = null;
    target.listview_goods = null;
    target.text_amount = null;
    target.text_goodsqty = null;
    target.text_gonext = null;
    target.text_save = null;
    target.line_one = null;
    target._OrdergoodschooseLinlayoutGoods = null;
    target.empty_layout = null;
    target.mReplenishmentAdviceView = null;
    scanView.setOnClickListener(null);
    scanView = null;
    target = null;
  }
}
