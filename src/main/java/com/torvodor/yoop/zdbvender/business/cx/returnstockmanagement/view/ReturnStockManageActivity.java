package com.torvodor.yoop.zdbvender.business.cx.returnstockmanagement.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import com.torvodor.yoop.zdbvender.business.cx.ongoods.model.CXOrderBean;
import com.torvodor.yoop.zdbvender.business.cx.ongoods.view.CXOrdersActivity;
import com.torvodor.yoop.zdbvender.business.cx.returnstockmanagement.presenter.ReturnStockManagePresenterImpl;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.print.BillBean;
import com.torvodor.yoop.zdbvender.business.print.ClearAnceBean;

import java.util.List;

/**
 * 退仓管理: the salesman's return-stock sheets, latest first (through the presenter); "+" applies for a return
 * (ReturnStockApplyActivity), a row shows the sheet's goods, which can be printed.
 */
public class ReturnStockManageActivity extends CXOrdersActivity implements ReturnStockManageView {
    private ReturnStockManagePresenterImpl mPresenter;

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
        return ReturnStockApplyActivity.class;
    }

    @Override
    protected int createRequestCode() {
        return 1003;
    }

    @Override
    protected void load() {
        if (mPresenter == null) {
            mPresenter = new ReturnStockManagePresenterImpl(this, this);
        }
        mPresenter.queryOrderList(1, 100, -1, null, System.currentTimeMillis(), null, null);
    }

    @Override
    protected void openSheet(CXOrderBean sheet) {
        mPresenter.queryOrderDetails(sheet.getSheetId());
    }

    @Override
    public void showMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void queryOrderListSuccess(List<CXOrderBean> list) {
        show(list);
    }

    @Override
    public void queryOrderDetailsSuccess(final CXOrderBean sheet) {
        StringBuilder text = new StringBuilder(sheet.getCreateDate());
        for (ClearAnceBean g : sheet.getItems()) {
            text.append('\n').append(g.getGoodsname()).append("  整件 ").append(g.getPackqty()).append(g.getPackunit())
                    .append("  散件 ").append(g.getBulkqty()).append(g.getBulkunit());
        }
        if (sheet.getNotes() != null && !sheet.getNotes().isEmpty()) {
            text.append("\n备注：").append(sheet.getNotes());
        }
        new AlertDialog.Builder(this).setTitle(sheetLabel() + sheet.getSheetId()).setMessage(text)
                .setNegativeButton("关闭", null)
                .setPositiveButton("打印", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        BillBean bb = new BillBean();
                        bb.setBillTitel("退仓单");
                        bb.setWholesalerName(Session.instance().getUser().getVenderName());
                        bb.setSheetId(sheet.getSheetId());
                        bb.setBillDate(sheet.getCreateDate());
                        mPresenter.print(ReturnStockManageActivity.this, bb, sheet.getItems(), 1);
                    }
                }).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.cancelRequest();
    }
}
