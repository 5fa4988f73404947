package com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.trochoid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

public class StockViewActivity_ViewBinding<T extends StockViewActivity> implements Unbinder {
  protected T target;

  @UiThread
  public StockViewActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'mHeaderView'", NewHeader.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_track_date, "field 'mTvDate'", TextView.class);
    target.mBeforeDate = Utils.findRequiredViewAsType(source, R.id.iv_before_date, "field 'mBeforeDate'", ImageView.class);
    target.mNextDate = Utils.findRequiredViewAsType(source, R.id.iv_next_date, "field 'mNextDate'", ImageView.class);
    target.mShowAll = Utils.findRequiredViewAsType(source, R.id.iv_map_showall, "field 'mShowAll'", ImageView.class);
    target.mShowUploadPoint = Utils.findRequiredViewAsType(source, R.id.cb_stack_showuploadpoint, "field 'mShowUploadPoint'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMapView = null;
    target.mHeaderView = null;
    target.mTvDate = null;
    target.mBeforeDate = null;
    target.mNextDate = null;
    target.mShowAll = null;
    target.mShowUploadPoint = null;

    this.target = null;
  }
}
