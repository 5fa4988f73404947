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
 * Binds the activity's view fields and the scan click; unbind() clears every assignment made in
 * the constructor.
 */
public class JunkGoodsChooseActivity_ViewBinding<T extends JunkGoodsChooseActivity> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind() can detach the click listener.
     */
    private View searchBarRightScanView;

    @UiThread
    public JunkGoodsChooseActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from source or the view is not of the given
        // class; the quoted text names the field in that error.
        target.returngoodschoose_header = Utils.findRequiredViewAsType(source, R.id.returngoodschoose_header, "field 'returngoodschoose_header'", NewHeader.class);
        target.linlayout_searchbar = Utils.findRequiredViewAsType(source, R.id.returngoodschoose_linlayout_searchbar, "field 'linlayout_searchbar'", LinearLayout.class);
        // line_one is bound as a plain View, so no type check applies to it.
        target.line_one = Utils.findRequiredView(source, R.id.returngoodschoose_line_one, "field 'line_one'");
        target.search_bar_txt_name = Utils.findRequiredViewAsType(source, R.id.search_bar_txt_name, "field 'search_bar_txt_name'", EditText.class);
        target.listview_goodscategory = Utils.findRequiredViewAsType(source, R.id.returngoodschoose_listview_goodscategory, "field 'listview_goodscategory'", ListView.class);
        target.linlayout_goods = Utils.findRequiredViewAsType(source, R.id.returngoodschoose_linlayout_goods, "field 'linlayout_goods'", LinearLayout.class);
        target.text_amount = Utils.findRequiredViewAsType(source, R.id.returngoodschoose_text_amount, "field 'text_amount'", TextView.class);
        target.text_goodsqty = Utils.findRequiredViewAsType(source, R.id.returngoodschoose_text_goodsqty, "field 'text_goodsqty'", TextView.class);
        target.text_gonext = Utils.findRequiredViewAsType(source, R.id.returngoodschoose_text_gonext, "field 'text_gonext'", TextView.class);
        target.linlayout_bottom = Utils.findRequiredViewAsType(source, R.id.returngoodschoose_linlayout_bottom, "field 'linlayout_bottom'", LinearLayout.class);
        target.mRecyclerList_Goods = Utils.findRequiredViewAsType(source, R.id.returngoodschoose_recycler_goods, "field 'mRecyclerList_Goods'", RecyclerView.class);
        target.text_Save = Utils.findRequiredViewAsType(source, R.id.returngoodschoose_text_save, "field 'text_Save'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.search_bar_right_scan, "method 'scanBarcode'");
        searchBarRightScanView = view;
        // DebouncingOnClickListener ignores further clicks until the next main-thread frame, so a
        // quick double tap calls scanBarcode once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.scanBarcode(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind() fails here instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.returngoodschoose_header = null;
        target.linlayout_searchbar = null;
        target.line_one = null;
        target.search_bar_txt_name = null;
        target.listview_goodscategory = null;
        target.linlayout_goods = null;
        target.text_amount = null;
        target.text_goodsqty = null;
        target.text_gonext = null;
        target.linlayout_bottom = null;
        target.mRecyclerList_Goods = null;
        target.text_Save = null;


        // The anonymous listener holds target, so clearing it stops the scan view from keeping the
        // activity reachable.
        searchBarRightScanView.setOnClickListener(null);
        searchBarRightScanView = null;

        this.target = null;
    }
}
