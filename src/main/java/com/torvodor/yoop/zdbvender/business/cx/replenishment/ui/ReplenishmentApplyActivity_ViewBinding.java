/*
 * Wires each annotated view field of the activity to its view in the layout, and routes clicks on
 * the scan button to the activity's scanBarcode. The constructor does all the lookups in one pass.
 * unbind() reverses them by clearing the fields and the click listener, and it can run only once
 * per binding.
 */
package com.torvodor.yoop.zdbvender.business.cx.replenishment.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;

public class ReplenishmentApplyActivity_ViewBinding<T extends ReplenishmentApplyActivity> implements Unbinder{
    protected T target;
    /**
     * The scan button is kept here, not on the activity, so unbind() can detach its listener
     * later.
     */
    private View search_bar_right_scan_bind;
    @UiThread
    public ReplenishmentApplyActivity_ViewBinding(final T target, View source) {
        this.target = target;
        // findRequiredViewAsType fails when the id is missing or the view has another type, and
        // the quoted text names the field in that error.
        target.mAskDateWrap = Utils.findRequiredViewAsType(source, R.id.rl_askdate_wrap, "field 'mAskDateWrap'", RelativeLayout.class);
        target.mAskDate = Utils.findRequiredViewAsType(source, R.id.rl_askdate, "field 'mAskDate'", TextView.class);
        target.search_bar_left_lyt = Utils.findRequiredViewAsType(source, R.id.search_bar_left_lyt, "field 'search_bar_left_lyt'", LinearLayout.class);
        target.search_bar_txt_name = Utils.findRequiredViewAsType(source, R.id.search_bar_txt_name, "field 'search_bar_txt_name'", EditText.class);
        target.mCategoryListView = Utils.findRequiredViewAsType(source, R.id.rv_replenishment_category, "field 'mCategoryListView'", RecyclerView.class);
        target.mContentListView = Utils.findRequiredViewAsType(source, R.id.rv_replenishment_content, "field 'mContentListView'", RecyclerView.class);
        search_bar_right_scan_bind = Utils.findRequiredView(source, R.id.search_bar_right_scan, "method 'scanBarcode'");
        // The debouncing listener drops clicks that come too close together, so a quick double tap
        // calls scanBarcode once.
        search_bar_right_scan_bind.setOnClickListener(new DebouncingOnClickListener() {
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
        // A cleared target marks a finished unbind, so a second call fails here instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mAskDateWrap = null;
        target.mAskDate = null;
        target.search_bar_left_lyt = null;
        target.search_bar_txt_name = null;
        target.mCategoryListView = null;
        target.mContentListView = null;
        // Removing the listener drops its reference to the target, so the view no longer holds on
        // to the activity.
        search_bar_right_scan_bind.setOnClickListener(null);
        search_bar_right_scan_bind = null;
        this.target = null;
    }



}
