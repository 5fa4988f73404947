package com.torvodor.yoop.zdbvender.business.junkmanagement.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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

/**
 * Binds JunkGoodsChooseActivity's views and its scan click; unbind clears them again.
 */
public class JunkGoodsChooseActivity_ViewBinding<T extends JunkGoodsChooseActivity> implements Unbinder {
  protected T target;
  private View scanView;

  @UiThread
  public JunkGoodsChooseActivity_ViewBinding(final T target, View source) {
    this.target = target;
    target.returngoodschoose_header = Utils.findRequiredViewAsType(source, R.id.returngoodschoose_header, "field 'returngoodschoose_header'", NewHeader.class);
    target.text_amount = Utils.findRequiredViewAsType(source, R.id.returngoodschoose_text_amount, "field 'text_amount'", TextView.class);
    target.text_goodsqty = Utils.findRequiredViewAsType(source, R.id.returngoodschoose_text_goodsqty, "field 'text_goodsqty'", TextView.class);
    target.search_bar_txt_name = Utils.findRequiredViewAsType(source, R.id.search_bar_txt_name, "field 'search_bar_txt_name'", EditText.class);
    target.listview_goodscategory = Utils.findRequiredViewAsType(source, R.id.returngoodschoose_listview_goodscategory, "field 'listview_goodscategory'", ListView.class);
    target.mRecyclerList_Goods = Utils.findRequiredViewAsType(source, R.id.returngoodschoose_recycler_goods, "field 'mRecyclerList_Goods'", RecyclerView.class);
    target.line_one = Utils.findRequiredView(source, R.id.returngoodschoose_line_one, "field 'line_one'");
    target.linlayout_searchbar = Utils.findRequiredViewAsType(source, R.id.returngoodschoose_linlayout_searchbar, "field 'linlayout_searchbar'", LinearLayout.class);
    target.linlayout_goods = Utils.findRequiredViewAsType(source, R.id.returngoodschoose_linlayout_goods, "field 'linlayout_goods'", LinearLayout.class);
    target.text_gonext = Utils.findRequiredViewAsType(source, R.id.returngoodschoose_text_gonext, "field 'text_gonext'", TextView.class);
    target.linlayout_bottom = Utils.findRequiredViewAsType(source, R.id.returngoodschoose_linlayout_bottom, "field 'linlayout_bottom'", LinearLayout.class);
    target.text_Save = Utils.findRequiredViewAsType(source, R.id.returngoodschoose_text_save, "field 'text_Save'", TextView.class);
    scanView = Utils.findRequiredView(source, R.id.scanbarcode_searchbar, "method 'scanBarcode'");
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
