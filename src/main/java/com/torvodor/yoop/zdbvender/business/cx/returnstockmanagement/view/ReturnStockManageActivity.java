package com.torvodor.yoop.zdbvender.business.cx.returnstockmanagement.view;

import com.torvodor.yoop.zdbvender.base.BaseNewResponse;
import com.torvodor.yoop.zdbvender.business.cx.ongoods.model.CXOrderBean;
import com.torvodor.yoop.zdbvender.business.cx.ongoods.view.CXOrdersActivity;
import com.torvodor.yoop.zdbvender.business.cx.returnstockmanagement.model.ReturnStockOrdersService;
import com.torvodor.yoop.zdbvender.business.cxclearance.ClearanceActivity;
import com.torvodor.yoop.zdbvender.business.cxclearance.ClearanceDetailsActivity;
import com.torvodor.yoop.zdbvender.business.util.NetworkUtil;

import java.util.List;

import retrofit2.Call;

/** 退仓管理: the salesman's clearance sheets, latest first; "+" returns the car stock to the warehouse (ClearanceActivity), a row opens its details. */
public class ReturnStockManageActivity extends CXOrdersActivity {

    @Override
    protected String title() {
        return "退仓管理";
    }

    @Override
    protected String sheetLabel() {
        return "退仓单号: ";
    }

    @Override
    protected Class<?> createScreen() {
        return ClearanceActivity.class;
    }

    @Override
    protected int createRequestCode() {
        return 1003;
    }

    @Override
    protected Class<?> detailsScreen() {
        return ClearanceDetailsActivity.class;
    }

    @Override
    protected Call<BaseNewResponse<List<CXOrderBean>>> query() {
        return NetworkUtil.getDefaultRetrofitInstance().create(ReturnStockOrdersService.class).queryClearanceOrders();
    }
}
