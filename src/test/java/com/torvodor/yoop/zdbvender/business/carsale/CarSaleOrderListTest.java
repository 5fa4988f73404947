package com.torvodor.yoop.zdbvender.business.carsale;

import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.cx.cxmysale.ui.MySaleActivity;
import com.torvodor.yoop.zdbvender.business.cx.cxmysale.ui.SaleDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** 车销单列表 (the workbench's car-sale orders) and one order's details. */
@RunWith(RobolectricTestRunner.class)
public class CarSaleOrderListTest extends CarSaleTestBase {

    @Test
    public void listsTheSalesmansCarSaleOrdersNewestFirstAndOpensOne() {
        login("zhangsan", "123456");
        MySaleActivity sales = Robolectric.buildActivity(MySaleActivity.class).setup().get();
        ListView rows = list(sales, R.id.record_pulllistview);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2 && laidOut(sales, rows).getChildCount() == 2);
        assertEquals("单号：80000002", text(rows.getChildAt(0), R.id.sale_id));
        assertEquals("单号：80000001", text(rows.getChildAt(1), R.id.sale_id));
        tapRow(rows, 1);
        SaleDetailsActivity details = startNext(SaleDetailsActivity.class);
        waitFor(() -> ((ListView) details.findViewById(R.id.goodsList)).getCount() == 2);
        View page = details.getWindow().getDecorView();
        assertEquals("西湖便利店", text(page, R.id.shop_name));
        assertEquals("单号：80000001", text(page, R.id.order_id));
        assertEquals(View.VISIBLE, details.findViewById(R.id.btn_saledetails_pay).getVisibility());
    }

    @Test
    public void payTypeFilterKeepsOnlyOrdersInThatState() {
        login("zhangsan", "123456");
        MySaleActivity sales = Robolectric.buildActivity(MySaleActivity.class).setup().get();
        ListView rows = list(sales, R.id.record_pulllistview);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        sales.findViewById(R.id.rellayout_paytype).performClick();
        PopupWindow popup = org.robolectric.Shadows.shadowOf(sales.getApplication()).getLatestPopupWindow();
        ListView choices = popup.getContentView().findViewById(R.id.popupwindow);
        choices.performItemClick(null, 3, 3); // 已收款: nothing has been collected yet
        waitFor(() -> rows.getAdapter().getCount() == 0);
        sales.findViewById(R.id.rellayout_paytype).performClick();
        choices.performItemClick(null, 1, 1); // 未收款
        waitFor(() -> rows.getAdapter().getCount() == 2);
    }
}
