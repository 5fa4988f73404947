package com.torvodor.yoop.zdbvender.business.carsale;

import android.widget.ListView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.cx.returnstockmanagement.view.ReturnStockManageActivity;
import com.torvodor.yoop.zdbvender.business.cxclearance.ClearanceActivity;
import com.torvodor.yoop.zdbvender.business.cxclearance.ClearanceDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 退仓管理: the clearance sheets list, returning the car stock from it and a sheet's details. */
@RunWith(RobolectricTestRunner.class)
public class ReturnStockManageTest extends CarSaleTestBase {

    @Test
    public void returnTheCarStockAndListIt() {
        login("zhangsan", "123456");
        ReturnStockManageActivity manage = Robolectric.buildActivity(ReturnStockManageActivity.class).setup().get();
        waitFor(() -> manage.findViewById(R.id.sheet_list_empty).isShown());
        manage.findViewById(R.id.new_header_right).performClick();
        ClearanceActivity clear = startNext(ClearanceActivity.class);
        ListView goods = laidOut(clear, clear.findViewById(R.id.clearance_goods));
        waitFor(() -> goods.getAdapter() != null && goods.getAdapter().getCount() == 2);
        clear.findViewById(R.id.tv_gonext).performClick();
        enterNumber("月底退仓");
        waitFor(clear::isFinishing);
        assertEquals(0.0, server.store().carStocks.get(5).goods.get(4001), 0.001);

        ShadowActivity.IntentForResult started = shadowOf(manage).getNextStartedActivityForResult();
        while (started.requestCode != 1003) { // the print settings the clearance opened on its way
            started = shadowOf(manage).getNextStartedActivityForResult();
        }
        shadowOf(manage).receiveResult(started.intent, 1004, null);
        ListView rows = (ListView) manage.findViewById(R.id.sheet_list);
        waitFor(() -> rows.getAdapter() != null && laidOut(manage, rows).getChildCount() == 1);
        long sheetId = server.store().clearances.get(0).sheetId;
        assertEquals("退仓单号: " + sheetId, text(rows.getChildAt(0), R.id.item_sheet_title));
        assertEquals("商品 2 种  整件 1  散件 10", text(rows.getChildAt(0), R.id.item_sheet_detail));
        tapRow(rows, 0);
        assertEquals(sheetId, startNext(ClearanceDetailsActivity.class).getIntent().getLongExtra("sheetId", -1));
    }
}
