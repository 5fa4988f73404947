package com.torvodor.yoop.zdbvender.business.customerarrears.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * UI控制类
 */
public class TwoCodeReceiptsActivity_ViewBinding<T extends TwoCodeReceiptsActivity> implements Unbinder {
    protected T target;

    @UiThread
    public TwoCodeReceiptsActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", NewHeader.class);
        target.iv_twocode = Utils.findRequiredViewAsType(source, R.id.twocode_iv_twocode, "field 'iv_twocode'", ImageView.class);
        target.bt_cancle = Utils.findRequiredViewAsType(source, R.id.twocode_bt_cancle, "field 'bt_cancle'", Button.class);
        target.bt_confirm = Utils.findRequiredViewAsType(source, R.id.twocode_bt_confirm, "field 'bt_confirm'", Button.class);
        target.tv_custname = Utils.findRequiredViewAsType(source, R.id.twocode_tv_custname, "field 'tv_custname'", TextView.class);
        target.tv_value = Utils.findRequiredViewAsType(source, R.id.twocode_tv_value, "field 'tv_value'", TextView.class);
        target.tv_swiptext = Utils.findRequiredViewAsType(source, R.id.twocode_tv_swiptext, "field 'tv_swiptext'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.header = null;
        target.iv_twocode = null;
        target.bt_cancle = null;
        target.bt_confirm = null;
        target.tv_custname = null;
        target.tv_value = null;
        target.tv_swiptext = null;

        this.target = null;
    }
}
