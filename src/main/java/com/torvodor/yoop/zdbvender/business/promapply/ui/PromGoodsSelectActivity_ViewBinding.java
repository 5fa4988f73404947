package com.torvodor.yoop.zdbvender.business.promapply.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

/** Binds the promotion goods screen's header, goods list, its wrapper, empty view and submit button. */
public class PromGoodsSelectActivity_ViewBinding<T extends PromGoodsSelectActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PromGoodsSelectActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mHeader = Utils.findRequiredViewAsType(source, R.id.nh_promgoods_select, "field 'mHeader'", NewHeader.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_promgoods_select, "field 'mListView'", ListView.class);
    target.mRlListWrap = Utils.findRequiredViewAsType(source, R.id.rl_data_wrap, "field 'mRlListWrap'", RelativeLayout.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.ly_empty_view, "field 'mEmptyView'", LinearLayout.class);
    target.mTvMsg = Utils.findRequiredViewAsType(source, R.id.tv_norecord, "field 'mTvMsg'", TextView.class);
    target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_promgoodsselect_submit, "field 'mBtnSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeader = null;
    target.mListView = null;
    target.mRlListWrap = null;
    target.mEmptyView = null;
    target.mTvMsg = null;
    target.mBtnSubmit = null;

    this.target = null;
  }
}
