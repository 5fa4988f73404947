/*
 * Binds views from an activity layout to fields of the target activity and wires the scan button
 * to its scanBarcode handler. The constructor looks up each view by resource id under the given
 * source view and stores it on the target. unbind later nulls those fields and detaches the click
 * listener. The constructor must run before unbind, and unbind may run only once because it clears
 * the stored target.
 */
package com.torvodor.yoop.zdbvender.business.mycustomer.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

public class VirtualChooseGoodsActivity_ViewBinding<T extends VirtualChooseGoodsActivity> implements Unbinder {
    /**
     * Held until unbind so the fields can be cleared; null afterwards marks the binding as
     * released.
     */
    protected T target;
    /**
     * Kept so unbind can remove the click listener from the same view it was set on.
     */
    private View searchBarRightScanView;

    @UiThread
    public VirtualChooseGoodsActivity_ViewBinding(final T target, View source) {
        this.target = target;
        // Each required lookup throws if the id is absent under source or the view is not of the
        // stated class; the quoted text names the field in that error.
        target.ordergoodschoose_header = Utils.findRequiredViewAsType(source, R.id.ordergoodschoose_header, "field 'ordergoodschoose_header'", NewHeader.class);
        target.linlayout_searchbar = Utils.findRequiredViewAsType(source, R.id.ordergoodschoose_linlayout_searchbar, "field 'linlayout_searchbar'", LinearLayout.class);
        target.search_bar_txt_name = Utils.findRequiredViewAsType(source, R.id.search_bar_txt_name, "field 'search_bar_txt_name'", EditText.class);
        // line_one is stored as a plain View, so no class check applies to it.
        target.line_one = Utils.findRequiredView(source, R.id.ordergoodschoose_line_one, "field 'line_one'");
        target.listview_goods = Utils.findRequiredViewAsType(source, R.id.ordergoodschoose_listview_goods, "field 'listview_goods'", RecyclerView.class);
        target._OrdergoodschooseLinlayoutGoods = Utils.findRequiredViewAsType(source, R.id.ordergoodschoose_linlayout_goods, "field '_OrdergoodschooseLinlayoutGoods'", LinearLayout.class);
        target.text_gonext = Utils.findRequiredViewAsType(source, R.id.ordergoodschoose_text_gonext, "field 'text_gonext'", TextView.class);
        target.ll_combinationofpreferential_details = Utils.findRequiredViewAsType(source, R.id.ll_report_order_giftmsg_layout, "field 'll_combinationofpreferential_details'", LinearLayout.class);
        target.comGift = Utils.findRequiredViewAsType(source, R.id.tv_goods_choose_gift, "field 'comGift'", TextView.class);
        target.comDiscount = Utils.findRequiredViewAsType(source, R.id.tv_goods_choose_discount, "field 'comDiscount'", TextView.class);
        target.empty_layout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'empty_layout'", LinearLayout.class);
        target.mTvAskQty = Utils.findRequiredViewAsType(source, R.id.tv_virtualgoods_choose_askqty, "field 'mTvAskQty'", TextView.class);
        target.mTvSelectQty = Utils.findRequiredViewAsType(source, R.id.tv_virtualgoods_choose_selectqty, "field 'mTvSelectQty'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.search_bar_right_scan, "method 'scanBarcode'");
        searchBarRightScanView = view;
        // The debouncing listener ignores rapid repeated taps, so a quick double tap does not
        // start several scans.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.scanBarcode(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target null and throws, so callers must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ordergoodschoose_header = null;
        target.linlayout_searchbar = null;
        target.search_bar_txt_name = null;
        target.line_one = null;
        target.listview_goods = null;
        target._OrdergoodschooseLinlayoutGoods = null;
        target.text_gonext = null;
        target.ll_combinationofpreferential_details = null;
        target.comGift = null;
        target.comDiscount = null;
        target.empty_layout = null;
        target.mTvAskQty = null;
        target.mTvSelectQty = null;
        // Removing the listener drops the anonymous class's hold on the target, so the view no
        // longer keeps the activity reachable.
        searchBarRightScanView.setOnClickListener(null);
        searchBarRightScanView = null;

        this.target = null;
    }
}
