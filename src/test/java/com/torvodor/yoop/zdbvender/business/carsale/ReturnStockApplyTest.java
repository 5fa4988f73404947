package com.torvodor.yoop.zdbvender.business.carsale;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.cx.returnstockmanagement.view.ReturnStockApplyActivity;
import com.torvodor.yoop.zdbvender.business.cx.returnstockmanagement.view.ReturnStockApplyGoodsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** 申请退仓: all the car stock, or only what customers returned, goes back into the warehouse. */
@RunWith(RobolectricTestRunner.class)
public class ReturnStockApplyTest extends CarSaleTestBase {

    /** Opens the apply screen, picks the mode, goes on to the goods and submits; returns the goods rows seen. */
    private static ListView apply(boolean part, String notes, String orders) {
        ReturnStockApplyActivity apply = Robolectric.buildActivity(ReturnStockApplyActivity.class).setup().get();
        TextView total = apply.findViewById(R.id.return_stock_apply_total_num);
        waitFor(() -> "总仓".equals(text(apply.getWindow().getDecorView(), R.id.return_stock_apply_retrurn_warehouse))
                && total.getText().length() > 0);
        assertEquals(orders, total.getText().toString());
        if (part) {
            apply.findViewById(R.id.return_stock_apply_rb_part).performClick();
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        }
        ((EditText) apply.findViewById(R.id.return_stock_apply_edit_notes)).setText(notes);
        apply.findViewById(R.id.tv_gonext).performClick();
        ReturnStockApplyGoodsActivity goods = startNext(ReturnStockApplyGoodsActivity.class);
        ListView rows = laidOut(goods, goods.findViewById(R.id.return_stock_goods_list));
        waitFor(() -> rows.getAdapter() != null && laidOut(goods, rows).getChildCount() == rows.getAdapter().getCount());
        if (part) { // 部分: what goes back is entered, up to what customers returned
            rows.getChildAt(0).findViewById(R.id.return_stock_goods_bulk).performClick();
            enterNumber("2");
            assertEquals("超过客户退货数1", ShadowToast.getTextOfLatestToast());
            rows.getChildAt(0).findViewById(R.id.return_stock_goods_bulk).performClick();
            enterNumber("1");
        }
        goods.findViewById(R.id.return_stock_goods_commit).performClick();
        waitFor(() -> apply.isFinishing() && ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return rows;
    }

    /** First the customers' returns only, then (no sales since that return) everything left on the car. */
    @Test
    public void returnTheCustomersReturnsThenAll() {
        login("zhangsan", "123456");
        ListView rows = apply(true, "", "总单数：2");
        assertEquals(1, rows.getChildCount());
        assertEquals("原味薯片70g\n客户退货：整件 0  散件 1", text(rows.getChildAt(0), R.id.return_stock_goods_name));
        assertEquals(9.0, server.store().carStocks.get(5).goods.get(4003), 0.001);
        assertEquals(121.0, server.store().goods(4003).stock, 0.001);

        rows = apply(false, "月底退仓", "总单数：0");
        assertEquals(2, rows.getChildCount());
        assertEquals("矿泉水550ml\n车仓：整件 1  散件 0", text(rows.getChildAt(0), R.id.return_stock_goods_name));
        assertEquals(0.0, server.store().carStocks.get(5).goods.get(4001), 0.001);
        assertEquals(524.0, server.store().goods(4001).stock, 0.001);
        assertEquals("月底退仓", server.store().clearances.get(server.store().clearances.size() - 1).notes);
    }
}
