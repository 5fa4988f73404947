package com.torvodor.yoop.zdbvender.business.cx.cxmysale.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

public class SaleDetailsActivity_ViewBinding<T extends SaleDetailsActivity> implements Unbinder {
  protected T target;

  private View picPrintView;

  @UiThread
  public SaleDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", NewHeader.class);
    target.mBodyView = Utils.findRequiredViewAsType(source, R.id.ll_saledetails_body, "field 'mBodyView'", LinearLayout.class);
    target.mBtnPay = Utils.findRequiredViewAsType(source, R.id.btn_saledetails_pay, "field 'mBtnPay'", Button.class);
    target.order_create_time = Utils.findRequiredViewAsType(source, R.id.order_create_time, "field 'order_create_time'", TextView.class);
    target.order_id = Utils.findRequiredViewAsType(source, R.id.order_id, "field 'order_id'", TextView.class);
    target.shop_name = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shop_name'", TextView.class);
    target.shop_phone_number = Utils.findRequiredViewAsType(source, R.id.shop_phone_number, "field 'shop_phone_number'", TextView.class);
    target.shop_contractor = Utils.findRequiredViewAsType(source, R.id.shop_contractor, "field 'shop_contractor'", TextView.class);
    target.shop_address = Utils.findRequiredViewAsType(source, R.id.shop_address, "field 'shop_address'", TextView.class);
    target.iv_customer_call = Utils.findRequiredViewAsType(source, R.id.iv_sale_detail_customer_call, "field 'iv_customer_call'", ImageView.class);
    target.iv_customer_qq = Utils.findRequiredViewAsType(source, R.id.iv_sale_detail_customer_qq, "field 'iv_customer_qq'", ImageView.class);
    target.iv_customer_map = Utils.findRequiredViewAsType(source, R.id.iv_sale_detail_customer_map, "field 'iv_customer_map'", ImageView.class);
    target.ll_return = Utils.findRequiredViewAsType(source, R.id.ll_return, "field 'll_return'", LinearLayout.class);
    target.ll_saled = Utils.findRequiredViewAsType(source, R.id.ll_saled, "field 'll_saled'", LinearLayout.class);
    target.ll_equation = Utils.findRequiredViewAsType(source, R.id.ll_equation, "field 'll_equation'", LinearLayout.class);
    target.relative_five = Utils.findRequiredViewAsType(source, R.id.relative_five, "field 'relative_five'", RelativeLayout.class);
    target.divider_fore = Utils.findRequiredViewAsType(source, R.id.divider_fore, "field 'divider_fore'", View.class);
    target.order_notes_content = Utils.findRequiredViewAsType(source, R.id.order_notes_content, "field 'order_notes_content'", TextView.class);
    target.goodsList = Utils.findRequiredViewAsType(source, R.id.goodsList, "field 'goodsList'", ListView.class);
    target.rellayout_appendix = Utils.findRequiredViewAsType(source, R.id.orderdetails_rellayout_appendix, "field 'rellayout_appendix'", RelativeLayout.class);
    target.tv_appendix = Utils.findRequiredViewAsType(source, R.id.orderdetails_choosedistributor_appendix_text, "field 'tv_appendix'", TextView.class);
    target.tv_saled_amount = Utils.findRequiredViewAsType(source, R.id.tv_saled_amount, "field 'tv_saled_amount'", TextView.class);
    target.tv_saled_qty = Utils.findRequiredViewAsType(source, R.id.tv_saled_qty, "field 'tv_saled_qty'", TextView.class);
    target.tv_amount_title = Utils.findRequiredViewAsType(source, R.id.tv_amount_title, "field 'tv_amount_title'", TextView.class);
    target.tv_amount_value = Utils.findRequiredViewAsType(source, R.id.tv_amount_value, "field 'tv_amount_value'", TextView.class);
    target.tv_payed_title = Utils.findRequiredViewAsType(source, R.id.tv_payed_title, "field 'tv_payed_title'", TextView.class);
    target.tv_payed_value = Utils.findRequiredViewAsType(source, R.id.tv_payed_value, "field 'tv_payed_value'", TextView.class);
    target.tv_owned_value = Utils.findRequiredViewAsType(source, R.id.tv_owned_value, "field 'tv_owned_value'", TextView.class);
    target.tv_return_amount = Utils.findRequiredViewAsType(source, R.id.tv_return_amount, "field 'tv_return_amount'", TextView.class);
    target.tv_return_qty = Utils.findRequiredViewAsType(source, R.id.tv_return_qty, "field 'tv_return_qty'", TextView.class);
    target.line1 = Utils.findRequiredViewAsType(source, R.id.orderdetails_line_1, "field 'line1'", View.class);
    view = Utils.findRequiredView(source, R.id.pic_print, "method 'print'");
    picPrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.print(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeader = null;
    target.mBodyView = null;
    target.mBtnPay = null;
    target.order_create_time = null;
    target.order_id = null;
    target.shop_name = null;
    target.shop_phone_number = null;
    target.shop_contractor = null;
    target.shop_address = null;
    target.iv_customer_call = null;
    target.iv_customer_qq = null;
    target.iv_customer_map = null;
    target.ll_return = null;
    target.ll_saled = null;
    target.ll_equation = null;
    target.relative_five = null;
    target.divider_fore = null;
    target.order_notes_content = null;
    target.goodsList = null;
    target.rellayout_appendix = null;
    target.tv_appendix = null;
    target.tv_saled_amount = null;
    target.tv_saled_qty = null;
    target.tv_amount_title = null;
    target.tv_amount_value = null;
    target.tv_payed_title = null;
    target.tv_payed_value = null;
    target.tv_owned_value = null;
    target.tv_return_amount = null;
    target.tv_return_qty = null;
    target.line1 = null;

    picPrintView.setOnClickListener(null);
    picPrintView = null;

    this.target = null;
  }
}
