/*
 * Binds the statistics screen's views into fields of a StatisticanalysisTabController. The
 * constructor looks up each view by resource id in the given root, checks its class and assigns it
 * to the matching target field. unbind later clears all of those fields and the held target.
 * Construction comes first, and unbind may run only once.
 */
package com.torvodor.yoop.zdbvender.controller;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;

public class StatisticanalysisTabController_ViewBinding<T extends StatisticanalysisTabController> implements Unbinder {
  /**
   * Holds the controller between binding and unbind; it is null after unbind, which is how a
   * second unbind is detected.
   */
  protected T target;

  /**
   * Every lookup is required: a missing id or a view of another class makes Butter Knife's Utils
   * throw, and the quoted field description goes into the error message.
   */
  @UiThread
  public StatisticanalysisTabController_ViewBinding(T target, View source) {
    this.target = target;

    target.rl_DetilsGo = Utils.findRequiredViewAsType(source, R.id.rl_customervisit_detils_go, "field 'rl_DetilsGo'", RelativeLayout.class);
    target.rl_SalesGo = Utils.findRequiredViewAsType(source, R.id.rl_customervisit_sales_go, "field 'rl_SalesGo'", RelativeLayout.class);
    target.rl_BrandGo = Utils.findRequiredViewAsType(source, R.id.rl_customervisit_brand_go, "field 'rl_BrandGo'", RelativeLayout.class);
    target.rl_visitTotal = Utils.findRequiredViewAsType(source, R.id.rl_customervisit_total, "field 'rl_visitTotal'", RelativeLayout.class);
    target.rl_CategoryGo = Utils.findRequiredViewAsType(source, R.id.rl_customervisit_category_go, "field 'rl_CategoryGo'", RelativeLayout.class);
    target.mRlSalesMan = Utils.findRequiredViewAsType(source, R.id.rl_customervisit_salesman_go, "field 'mRlSalesMan'", RelativeLayout.class);
    target.mPromotersSale = Utils.findRequiredViewAsType(source, R.id.rl_promoters_sales, "field 'mPromotersSale'", RelativeLayout.class);
    target.mMaySale = Utils.findRequiredViewAsType(source, R.id.rl_may_sales, "field 'mMaySale'", RelativeLayout.class);
    target.mCustomerSaleMoneyTotal = Utils.findRequiredViewAsType(source, R.id.rl_customervisit_sales_money, "field 'mCustomerSaleMoneyTotal'", RelativeLayout.class);
    target.mSalerTcTotal = Utils.findRequiredViewAsType(source, R.id.rl_customervisit_sales_tc, "field 'mSalerTcTotal'", RelativeLayout.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", NewHeader.class);
    target.mChart = Utils.findRequiredViewAsType(source, R.id.customervisit_chart, "field 'mChart'", BarChart.class);
    target.mNonedata = Utils.findRequiredViewAsType(source, R.id.customervisit_text_nonedata, "field 'mNonedata'", TextView.class);
  }

  /**
   * Subclasses that override unbind must call this implementation so these fields are still
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Stops a second unbind, because the first one already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_DetilsGo = null;
    target.rl_SalesGo = null;
    target.rl_BrandGo = null;
    target.rl_visitTotal = null;
    target.rl_CategoryGo = null;
    target.mRlSalesMan = null;
    target.mPromotersSale = null;
    target.mMaySale = null;
    target.mCustomerSaleMoneyTotal = null;
    target.mSalerTcTotal = null;
    target.header = null;
    target.mChart = null;
    target.mNonedata = null;

    // Dropping the reference keeps this binder from holding the controller and its views alive.
    this.target = null;
  }
}
