/*
 * Operations a return-stock screen asks its presenter for: car stock and goods queries, paged
 * order and detail lookups, submitting, printing and cancelling requests.
 */
package com.torvodor.yoop.zdbvender.business.cx.returnstockmanagement.presenter;

import android.app.Activity;

import com.torvodor.yoop.zdbvender.base.BasePresenter;
import com.torvodor.yoop.zdbvender.business.print.BillBean;
import com.torvodor.yoop.zdbvender.business.print.ClearAnceBean;

import java.util.List;

/**
 * Des：退货管理
 */

public interface ReturnStockManagePresenter extends BasePresenter{
    //查询车上库存
    void queryStockList(int type);
    //查询可清货
    void queryGoodsList(int carstockid,int platenumber,int capability);
//    查询退货申请单
    void queryOrderList(int pageNum, int pageSize, int status, String ordercode, long startTime, String beginTime, String endTime);

    /**
     * Submits a return order built from a remark, a quantity string and a capability value.
     */
    void commit(String remark, String qqty, int capability);

    /**
     * Prints a bill with its clearance items, where count is passed through to the printing step.
     */
    void print(Activity activity, BillBean b, List<ClearAnceBean> list, int count);

     //查询退货订单详情
    void queryOrderDetails(long clearanceordercode);

    /**
     * Stops requests that are still pending.
     */
    void cancelRequest();
}
