package com.torvodor.yoop.zdbvender;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * UI控制类
 */
public class SpalashActivity_ViewBinding<T extends SpalashActivity> implements Unbinder {
    protected T target;

    @UiThread
    public SpalashActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if the layout lacks either view or the view has the wrong type.
        target.fx_act_pbrowse_viewpager = Utils.findRequiredViewAsType(source, R.id.fx_act_pbrowse_viewpager, "field 'fx_act_pbrowse_viewpager'", ViewPager.class);
        target.mStartImage = Utils.findRequiredViewAsType(source, R.id.iv_app_startimage, "field 'mStartImage'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // unbind may run only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.fx_act_pbrowse_viewpager = null;
        target.mStartImage = null;

        this.target = null;
    }
}
