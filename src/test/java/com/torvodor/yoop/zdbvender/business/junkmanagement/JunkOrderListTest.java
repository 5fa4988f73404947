package com.torvodor.yoop.zdbvender.business.junkmanagement;

import android.widget.ListView;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.junkmanagement.ui.JunkOrderListActivity;
import com.torvodor.yoop.zdbvender.home.HomeTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;

/** 旧货单管理: the salesman's own junk orders, latest first, valued from their lines. */
@RunWith(RobolectricTestRunner.class)
public class JunkOrderListTest extends HomeTestBase {

    @Test
    public void listsOwnJunkOrders() {
        login("zhangsan", "123456");
        JunkOrderListActivity screen = Robolectric.buildActivity(JunkOrderListActivity.class).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.sheet_list);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("湖滨超市", row(list, 0, R.id.item_sheet_title));
        assertEquals("待入库", row(list, 0, R.id.item_sheet_status));
        assertEquals("单号: 8001  " + LocalDate.now().minusDays(6) + " 15:00\n商品 2 种  金额 ¥54.00", row(list, 1, R.id.item_sheet_detail));
        assertEquals("已入库", row(list, 1, R.id.item_sheet_status));
    }

    private static String row(ListView list, int row, int id) {
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
    }
}
