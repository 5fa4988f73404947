package com.torvodor.yoop.zdbvender.business.store;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

public class CustomerMapActivity_ViewBinding<T extends CustomerMapActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CustomerMapActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mCustomerMapHeader = Utils.findRequiredViewAsType(source, R.id.customer_map_header, "field 'mCustomerMapHeader'", NewHeader.class);
    target.mCustomerMapMap = Utils.findRequiredViewAsType(source, R.id.customer_map_map, "field 'mCustomerMapMap'", MapView.class);
    target.mCustomerMapHave = Utils.findRequiredViewAsType(source, R.id.customer_map_have, "field 'mCustomerMapHave'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCustomerMapHeader = null;
    target.mCustomerMapMap = null;
    target.mCustomerMapHave = null;

    this.target = null;
  }
}
