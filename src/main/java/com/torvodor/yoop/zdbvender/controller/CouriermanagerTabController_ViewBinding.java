package com.torvodor.yoop.zdbvender.controller;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.GridViewForScollview;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * UI控制类
 */
public class CouriermanagerTabController_ViewBinding<T extends CouriermanagerTabController> implements Unbinder {
    protected T target;

    @UiThread
    public CouriermanagerTabController_ViewBinding(T target, View source) {
        this.target = target;

        target.act_home_gv_general = Utils.findRequiredViewAsType(source, R.id.act_home_gv_general, "field 'act_home_gv_general'", GridViewForScollview.class);
        target.act_home_gv_business_management = Utils.findRequiredViewAsType(source, R.id.act_home_gv_business_management, "field 'act_home_gv_business_management'", GridViewForScollview.class);
        target.act_home_gv_fx = Utils.findRequiredViewAsType(source, R.id.act_home_gv_fx, "field 'act_home_gv_fx'", GridViewForScollview.class);
        target.act_home_gv_cx = Utils.findRequiredViewAsType(source, R.id.act_home_gv_cx, "field 'act_home_gv_cx'", GridViewForScollview.class);
        target.acthome_tv_cx = Utils.findRequiredViewAsType(source, R.id.act_home_tv_cx, "field 'acthome_tv_cx'", TextView.class);
        target.home_ll_general = Utils.findRequiredViewAsType(source, R.id.home_ll_general, "field 'home_ll_general'", LinearLayout.class);
        target.home_tv_general = Utils.findRequiredViewAsType(source, R.id.home_tv_general, "field 'home_tv_general'", TextView.class);
        target.home_ll_fx = Utils.findRequiredViewAsType(source, R.id.home_ll_fx, "field 'home_ll_fx'", LinearLayout.class);
        target.home_tv_fx = Utils.findRequiredViewAsType(source, R.id.home_tv_fx, "field 'home_tv_fx'", TextView.class);
        target.home_rl_cx = Utils.findRequiredViewAsType(source, R.id.home_rl_cx, "field 'home_rl_cx'", RelativeLayout.class);
        target.home_ll_business_management = Utils.findRequiredViewAsType(source, R.id.home_ll_business_management, "field 'home_ll_business_management'", LinearLayout.class);
        target.home_tv_cx = Utils.findRequiredViewAsType(source, R.id.home_tv_cx, "field 'home_tv_cx'", TextView.class);
        target.fragment_home_beeimage = Utils.findRequiredViewAsType(source, R.id.fragment_home_beeimage, "field 'fragment_home_beeimage'", ImageView.class);
        target.fragment_home_beelayout = Utils.findRequiredViewAsType(source, R.id.fragment_home_beelayout, "field 'fragment_home_beelayout'", RelativeLayout.class);
        target.fragment_home_closebee = Utils.findRequiredViewAsType(source, R.id.fragment_home_closebee, "field 'fragment_home_closebee'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.act_home_gv_general = null;
        target.act_home_gv_business_management = null;
        target.act_home_gv_fx = null;
        target.act_home_gv_cx = null;
        target.acthome_tv_cx = null;
        target.home_ll_general = null;
        target.home_tv_general = null;
        target.home_ll_fx = null;
        target.home_tv_fx = null;
        target.home_rl_cx = null;
        target.home_ll_business_management = null;
        target.home_tv_cx = null;
        target.fragment_home_beeimage = null;
        target.fragment_home_beelayout = null;
        target.fragment_home_closebee = null;

        this.target = null;
    }
}
