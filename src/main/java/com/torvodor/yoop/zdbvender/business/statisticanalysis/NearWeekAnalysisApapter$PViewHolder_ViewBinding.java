package com.torvodor.yoop.zdbvender.business.statisticanalysis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;

/**
 * 拜访明细分组行（业务员、客户数、日期）的视图绑定
 */
public class NearWeekAnalysisApapter$PViewHolder_ViewBinding<T extends NearWeekAnalysisApapter.PViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public NearWeekAnalysisApapter$PViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mSalerName = Utils.findRequiredViewAsType(source, R.id.tv_item_customdetils_salername, "field 'mSalerName'", TextView.class);
        target.mSalerNumber = Utils.findRequiredViewAsType(source, R.id.tv_item_customdetils_salernumber, "field 'mSalerNumber'", TextView.class);
        target.tv_Date = Utils.findRequiredViewAsType(source, R.id.tv_item_customdetils_date, "field 'tv_Date'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mSalerName = null;
        target.mSalerNumber = null;
        target.tv_Date = null;

        this.target = null;
    }
}
