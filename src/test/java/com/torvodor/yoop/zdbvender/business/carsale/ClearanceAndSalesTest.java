package com.torvodor.yoop.zdbvender.business.carsale;

import android.widget.ListView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.cxclearance.ClearanceActivity;
import com.torvodor.yoop.zdbvender.business.cxclearance.ClearanceRecordsActivity;
import com.torvodor.yoop.zdbvender.business.cxmysale.MySaleActivity;
import com.torvodor.yoop.zdbvender.business.cxmysale.SaleDetailsActivity;
import com.torvodor.yoop.zdbvender.business.print.BillBean;
import com.torvodor.yoop.zdbvender.business.print.PrintSetttingActivity;
import com.torvodor.yoop.zdbvender.common.ui.Header;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Clearing the car stock back to the warehouse (and its print), and the salesman's car-sale orders. */
@RunWith(RobolectricTestRunner.class)
public class ClearanceAndSalesTest extends CarSaleTestBase {

    @Test
    public void clearanceShowsTheCarStockAndTheOrdersSinceTheLastClearance() {
        login("zhangsan", "123456");
        ClearanceRecordsActivity records = Robolectric.buildActivity(ClearanceRecordsActivity.class).setup().get();
        waitFor(() -> list(records, R.id.record_pulllistview).getAdapter() != null && list(records, R.id.record_pulllistview).getAdapter().getCount() == 1); // the seed's
        ((Header) records.getSupportFragmentManager().findFragmentById(R.id.cx_ongoods_record_header)).img_right.performClick();
        ClearanceActivity clear = startNext(ClearanceActivity.class);
        ListView goods = laidOut(clear, clear.findViewById(R.id.clearance_goods));
        waitFor(() -> goods.getAdapter() != null && laidOut(clear, goods).getChildCount() == 2);
        assertEquals("退仓:1箱0瓶", text(goods.getChildAt(0), R.id.good_num));
        assertEquals("总单数：2", text(clear.getWindow().getDecorView(), R.id.total_num));
        clear.findViewById(R.id.tv_gonext).performClick();
        enterNumber("月底退仓");
        waitFor(clear::isFinishing);
        assertEquals(0.0, server.store().carStocks.get(5).goods.get(4001), 0.001);
        // the print (no printer chosen yet: its settings) carries the sheet number and date of the reply
        BillBean bill = (BillBean) startNext(PrintSetttingActivity.class).getIntent().getSerializableExtra("BillBean");
        backend.Store.StockSheet made = server.store().clearances.get(server.store().clearances.size() - 1);
        assertEquals(made.sheetId, bill.getSheetId());
        assertEquals(made.date, bill.getBillDate());
    }

    @Test
    public void mySalesListTheSalesmansCarSaleOrdersAndOpenOne() {
        login("zhangsan", "123456");
        MySaleActivity sales = Robolectric.buildActivity(MySaleActivity.class).setup().get();
        ListView rows = list(sales, R.id.record_pulllistview);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2 && laidOut(sales, rows).getChildCount() == 2);
        assertEquals("湖滨超市", text(rows.getChildAt(1), R.id.shop_name));
        assertEquals("单号：80000001", text(rows.getChildAt(0), R.id.sale_id));
        tapRow(rows, 0);
        SaleDetailsActivity details = startNext(SaleDetailsActivity.class);
        waitFor(() -> ((ListView) details.findViewById(R.id.goodsList)).getCount() == 2);
        assertEquals("西湖便利店", text(details.getWindow().getDecorView(), R.id.shop_name));
    }
}
