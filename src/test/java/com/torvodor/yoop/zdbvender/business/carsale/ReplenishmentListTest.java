package com.torvodor.yoop.zdbvender.business.carsale;

import android.widget.ListView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.cx.replenishment.ui.ReplenishmentApplyActivity;
import com.torvodor.yoop.zdbvender.business.cx.replenishment.ui.ReplenishmentListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** 补货: the replenishment applications list of the user's car stock. */
@RunWith(RobolectricTestRunner.class)
public class ReplenishmentListTest extends CarSaleTestBase {

    @Test
    public void replenishmentListShowsOwnCarStockNewestFirst() {
        login("zhangsan", "123456");
        ReplenishmentListActivity list = Robolectric.buildActivity(ReplenishmentListActivity.class).setup().get();
        ListView rows = laidOut(list, (ListView) list.findViewById(R.id.sheet_list));
        waitFor(() -> rows.getAdapter() != null && laidOut(list, rows).getChildCount() == 2);
        assertEquals("补货单号: 30106001", text(rows.getChildAt(0), R.id.item_sheet_title));
        assertEquals("待审核", text(rows.getChildAt(0), R.id.item_sheet_status));
        assertEquals("2026-01-04 09:10  商品 2 种  整件 7  散件 6", text(rows.getChildAt(1), R.id.item_sheet_detail));
        list.findViewById(R.id.new_header_right).performClick();
        startNext(ReplenishmentApplyActivity.class);
    }
}
