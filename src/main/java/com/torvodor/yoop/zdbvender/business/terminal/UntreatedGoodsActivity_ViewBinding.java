package com.torvodor.yoop.zdbvender.business.terminal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.ClearEditText;
import com.torvodor.yoop.zdbvender.common.ui.DoubleEditText;
import com.torvodor.yoop.zdbvender.common.ui.ListViewForScrollView;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

/**
 * Binds UntreatedGoodsActivity's view fields from its layout; unbind clears them again.
 */
public class UntreatedGoodsActivity_ViewBinding<T extends UntreatedGoodsActivity> implements Unbinder {
  protected T target;

  @UiThread
  public UntreatedGoodsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", NewHeader.class);
    target.text_stroename = Utils.findRequiredViewAsType(source, R.id.untreatedgoods_text_stroename, "field 'text_stroename'", TextView.class);
    target.text_name = Utils.findRequiredViewAsType(source, R.id.untreatedgoods_text_name, "field 'text_name'", TextView.class);
    target.text_tel = Utils.findRequiredViewAsType(source, R.id.untreatedgoods_text_tel, "field 'text_tel'", TextView.class);
    target.text_address = Utils.findRequiredViewAsType(source, R.id.untreatedgoods_text_address, "field 'text_address'", TextView.class);
    target.text_count = Utils.findRequiredViewAsType(source, R.id.untreatedgoods_bottom_text_count, "field 'text_count'", TextView.class);
    target.text_gonext = Utils.findRequiredViewAsType(source, R.id.untreatedgoods_bottom_text_gonext, "field 'text_gonext'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.untreatedgoods_listview, "field 'listview'", ListViewForScrollView.class);
    target.untreatedgoods_checkbox = Utils.findRequiredViewAsType(source, R.id.item_untreatedgoods_checkbox, "field 'untreatedgoods_checkbox'", CheckBox.class);
    target.untreatedgoods_view = Utils.findRequiredViewAsType(source, R.id.untreatedgoods_view, "field 'untreatedgoods_view'", View.class);
    target.edit_note = Utils.findRequiredViewAsType(source, R.id.untreatedgoods_edit_note, "field 'edit_note'", ClearEditText.class);
    target.ll_saled = Utils.findRequiredViewAsType(source, R.id.ll_saled, "field 'll_saled'", LinearLayout.class);
    target.tv_saled_amount = Utils.findRequiredViewAsType(source, R.id.tv_saled_amount, "field 'tv_saled_amount'", TextView.class);
    target.tv_saled_qty = Utils.findRequiredViewAsType(source, R.id.tv_saled_qty, "field 'tv_saled_qty'", TextView.class);
    target.ll_return = Utils.findRequiredViewAsType(source, R.id.ll_return, "field 'll_return'", LinearLayout.class);
    target.tv_return_amount = Utils.findRequiredViewAsType(source, R.id.tv_return_amount, "field 'tv_return_amount'", TextView.class);
    target.tv_return_qty = Utils.findRequiredViewAsType(source, R.id.tv_return_qty, "field 'tv_return_qty'", TextView.class);
    target.ll_equation = Utils.findRequiredViewAsType(source, R.id.ll_equation, "field 'll_equation'", LinearLayout.class);
    target.tv_amount_title = Utils.findRequiredViewAsType(source, R.id.tv_amount_title, "field 'tv_amount_title'", TextView.class);
    target.tv_amount_value = Utils.findRequiredViewAsType(source, R.id.tv_amount_value, "field 'tv_amount_value'", TextView.class);
    target.tv_minus = Utils.findRequiredViewAsType(source, R.id.tv_minus, "field 'tv_minus'", TextView.class);
    target.et_payed_input_value = Utils.findRequiredViewAsType(source, R.id.et_payed_input_value, "field 'et_payed_input_value'", DoubleEditText.class);
    target.tv_payed_value = Utils.findRequiredViewAsType(source, R.id.tv_payed_value, "field 'tv_payed_value'", TextView.class);
    target.tv_owned_value = Utils.findRequiredViewAsType(source, R.id.tv_owned_value, "field 'tv_owned_value'", TextView.class);
    target.tv_payed_title = Utils.findRequiredViewAsType(source, R.id.tv_payed_title, "field 'tv_payed_title'", TextView.class);
    target.tv_pay_input_title = Utils.findRequiredViewAsType(source, R.id.tv_pay_input_title, "field 'tv_pay_input_title'", TextView.class);
    target.rl_payed = Utils.findRequiredViewAsType(source, R.id.rl_payed, "field 'rl_payed'", RelativeLayout.class);
    target.rellayout_appendix = Utils.findRequiredViewAsType(source, R.id.ordergoodsconfirm_storeinfo_rellayout_appendix, "field 'rellayout_appendix'", RelativeLayout.class);
    target.text_appendix = Utils.findRequiredViewAsType(source, R.id.ordergoodsconfirm_storeinfo_text_appendix, "field 'text_appendix'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeader = null;
    target.text_stroename = null;
    target.text_name = null;
    target.text_tel = null;
    target.text_address = null;
    target.text_count = null;
    target.text_gonext = null;
    target.listview = null;
    target.untreatedgoods_checkbox = null;
    target.untreatedgoods_view = null;
    target.edit_note = null;
    target.ll_saled = null;
    target.tv_saled_amount = null;
    target.tv_saled_qty = null;
    target.ll_return = null;
    target.tv_return_amount = null;
    target.tv_return_qty = null;
    target.ll_equation = null;
    target.tv_amount_title = null;
    target.tv_amount_value = null;
    target.tv_minus = null;
    target.et_payed_input_value = null;
    target.tv_payed_value = null;
    target.tv_owned_value = null;
    target.tv_payed_title = null;
    target.tv_pay_input_title = null;
    target.rl_payed = null;
    target.rellayout_appendix = null;
    target.text_appendix = null;

    this.target = null;
  }
}
