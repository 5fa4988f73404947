/*
 * Binds fourteen view fields of CustormSalesAnalysis by id under source: the header, the search
 * bar containers and text field, a ListView, several TextViews, an ImageView and a
 * QueryConditionView. The constructor must run before the target reads any of these fields. unbind
 * sets each field back to null and then drops target, after which a repeated unbind throws.
 */
package com.torvodor.yoop.zdbvender.business.statisticanalysis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.ClearEditText;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.QueryConditionView;

public class CustormSalesAnalysis_ViewBinding<T extends CustormSalesAnalysis> implements Unbinder {
  protected T target;

  @UiThread
  public CustormSalesAnalysis_ViewBinding(T target, View source) {
    // Lookups run in field order and stop at the first failure: a missing id or a view of another
    // type raises an error naming the field in quotes, and the later fields stay unset.
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", NewHeader.class);
    // search_bar_left_lyt and search_bar_txt_name are the same ids bound by
    // CustomSalesTcAnalysisListActivity_ViewBinding; each lookup searches only within this source
    // view, so the two screens do not clash.
    target.searchBarLeft = Utils.findRequiredViewAsType(source, R.id.search_bar_left_lyt, "field 'searchBarLeft'", LinearLayout.class);
    target.searchBarRight = Utils.findRequiredViewAsType(source, R.id.search_bar_right_lyt, "field 'searchBarRight'", LinearLayout.class);
    target.lvCustormSale = Utils.findRequiredViewAsType(source, R.id.lv_custorm_sale, "field 'lvCustormSale'", ListView.class);
    target.tv_SaleCount = Utils.findRequiredViewAsType(source, R.id.tv_custorm_sale_count, "field 'tv_SaleCount'", TextView.class);
    target.tv_Sumcount = Utils.findRequiredViewAsType(source, R.id.tv_custorm_sale_sumcount, "field 'tv_Sumcount'", TextView.class);
    target.searchBarTxt = Utils.findRequiredViewAsType(source, R.id.search_bar_txt_name, "field 'searchBarTxt'", ClearEditText.class);
    target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
    target.tv_Salenum = Utils.findRequiredViewAsType(source, R.id.tv_custorm_sale_countnum, "field 'tv_Salenum'", TextView.class);
    target.mCustName = Utils.findRequiredViewAsType(source, R.id.tv_cust_name, "field 'mCustName'", TextView.class);
    target.mGoodsQtyText = Utils.findRequiredViewAsType(source, R.id.tv_custom_goodsqty, "field 'mGoodsQtyText'", TextView.class);
    target.mTvNoRecord = Utils.findRequiredViewAsType(source, R.id.tv_norecord, "field 'mTvNoRecord'", TextView.class);
    // The view with id iv_department is typed as ImageView here, so the layout must declare a view
    // of that type or the lookup fails.
    target.mChoosePerson = Utils.findRequiredViewAsType(source, R.id.iv_department, "field 'mChoosePerson'", ImageView.class);
    target.mQueryConditionView = Utils.findRequiredViewAsType(source, R.id.qcv_custorm_visit_analysis, "field 'mQueryConditionView'", QueryConditionView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice; target is null only after an earlier unbind has finished.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.header = null;
    target.searchBarLeft = null;
    target.searchBarRight = null;
    target.lvCustormSale = null;
    target.tv_SaleCount = null;
    target.tv_Sumcount = null;
    target.searchBarTxt = null;
    target.llNodata = null;
    target.tv_Salenum = null;
    target.mCustName = null;
    target.mGoodsQtyText = null;
    target.mTvNoRecord = null;
    target.mChoosePerson = null;
    target.mQueryConditionView = null;

    // Nulling target after the fields makes the guard above trip on any later call.
    this.target = null;
  }
}
