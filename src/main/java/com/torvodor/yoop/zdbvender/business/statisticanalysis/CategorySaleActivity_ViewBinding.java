package com.torvodor.yoop.zdbvender.business.statisticanalysis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.ClearEditText;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.common.ui.QueryConditionView;

/**
 * 类别销售界面的视图绑定
 */
public class CategorySaleActivity_ViewBinding<T extends CategorySaleActivity> implements Unbinder {
    protected T target;

    @UiThread
    public CategorySaleActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", NewHeader.class);
        target.mQueryConditionView = Utils.findRequiredViewAsType(source, R.id.qcv_category_sale_analysis, "field 'mQueryConditionView'", QueryConditionView.class);
        target.tvCustormSaleCount = Utils.findRequiredViewAsType(source, R.id.tv_custorm_sale_count, "field 'tvCustormSaleCount'", TextView.class);
        target.tvCustormSaleCountnum = Utils.findRequiredViewAsType(source, R.id.tv_custorm_sale_countnum, "field 'tvCustormSaleCountnum'", TextView.class);
        target.tvCustormSaleSumcount = Utils.findRequiredViewAsType(source, R.id.tv_custorm_sale_sumcount, "field 'tvCustormSaleSumcount'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.lv_custorm_sale, "field 'recyclerView'", RecyclerView.class);
        target.searchBarLeft = Utils.findRequiredViewAsType(source, R.id.search_bar_left_lyt, "field 'searchBarLeft'", LinearLayout.class);
        target.searchBarRight = Utils.findRequiredViewAsType(source, R.id.search_bar_right_lyt, "field 'searchBarRight'", LinearLayout.class);
        target.searchBarTxt = Utils.findRequiredViewAsType(source, R.id.search_bar_txt_name, "field 'searchBarTxt'", ClearEditText.class);
        target.orderDevider1 = Utils.findRequiredViewAsType(source, R.id.order_devider1, "field 'orderDevider1'", View.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.header = null;
        target.mQueryConditionView = null;
        target.tvCustormSaleCount = null;
        target.tvCustormSaleCountnum = null;
        target.tvCustormSaleSumcount = null;
        target.recyclerView = null;
        target.searchBarLeft = null;
        target.searchBarRight = null;
        target.searchBarTxt = null;
        target.orderDevider1 = null;

        this.target = null;
    }
}
