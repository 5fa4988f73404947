package com.torvodor.yoop.zdbvender.business.statisticanalysis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;

/**
 * 拜访明细子行（客户、进店与离店时间）的视图绑定
 */
public class NearWeekAnalysisApapter$CViewHolder_ViewBinding<T extends NearWeekAnalysisApapter.CViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public NearWeekAnalysisApapter$CViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.tv_customName = Utils.findRequiredViewAsType(source, R.id.tv_item_subcustomdetils_custom, "field 'tv_customName'", TextView.class);
        target.tv_brandTime = Utils.findRequiredViewAsType(source, R.id.tv_item_subcustomdetils_time, "field 'tv_brandTime'", TextView.class);
        target.mStopTime = Utils.findRequiredViewAsType(source, R.id.tv_item_subcustomdetils_stoptime, "field 'mStopTime'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tv_customName = null;
        target.tv_brandTime = null;
        target.mStopTime = null;

        this.target = null;
    }
}
