package com.torvodor.yoop.zdbvender.business.statisticanalysis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.ClearEditText;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.QueryConditionView;

/**
 * 品牌销售界面的视图绑定
 */
public class BrandSalesAnalysis_ViewBinding<T extends BrandSalesAnalysis> implements Unbinder {
    protected T target;

    @UiThread
    public BrandSalesAnalysis_ViewBinding(T target, View source) {
        this.target = target;

        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", NewHeader.class);
        target.mQueryConditionView = Utils.findRequiredViewAsType(source, R.id.qcv_brandsales_analysis, "field 'mQueryConditionView'", QueryConditionView.class);
        target.lvCustormSale = Utils.findRequiredViewAsType(source, R.id.lv_custorm_sale, "field 'lvCustormSale'", ListView.class);
        target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
        target.tv_Sumcount = Utils.findRequiredViewAsType(source, R.id.tv_custorm_sale_sumcount, "field 'tv_Sumcount'", TextView.class);
        target.tv_Salenum = Utils.findRequiredViewAsType(source, R.id.tv_custorm_sale_countnum, "field 'tv_Salenum'", TextView.class);
        target.tv_SaleCount = Utils.findRequiredViewAsType(source, R.id.tv_custorm_sale_count, "field 'tv_SaleCount'", TextView.class);
        target.orderDevider1 = Utils.findRequiredViewAsType(source, R.id.order_devider1, "field 'orderDevider1'", View.class);
        target.searchBarLeft = Utils.findRequiredViewAsType(source, R.id.search_bar_left_lyt, "field 'searchBarLeft'", LinearLayout.class);
        target.searchBarRight = Utils.findRequiredViewAsType(source, R.id.search_bar_right_lyt, "field 'searchBarRight'", LinearLayout.class);
        target.searchBarTxt = Utils.findRequiredViewAsType(source, R.id.search_bar_txt_name, "field 'searchBarTxt'", ClearEditText.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.header = null;
        target.mQueryConditionView = null;
        target.lvCustormSale = null;
        target.llNodata = null;
        target.tv_Sumcount = null;
        target.tv_Salenum = null;
        target.tv_SaleCount = null;
        target.orderDevider1 = null;
        target.searchBarLeft = null;
        target.searchBarRight = null;
        target.searchBarTxt = null;

        this.target = null;
    }
}
