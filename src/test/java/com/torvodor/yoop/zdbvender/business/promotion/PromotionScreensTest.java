package com.torvodor.yoop.zdbvender.business.promotion;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.promapply.ui.PromApplyListActivity;
import com.torvodor.yoop.zdbvender.business.store.ui.StoreCurrentPromotionActivity;
import com.torvodor.yoop.zdbvender.home.HomeTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;

/**
 * 当前促销: only the promotions running today (the vendor's and the salesman's approved applications), with their
 * period and goods; 促销申请: the salesman's own applications.
 */
@RunWith(RobolectricTestRunner.class)
public class PromotionScreensTest extends HomeTestBase {

    @Test
    public void showsThePromotionsRunningToday() {
        login("zhangsan", "123456");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), StoreCurrentPromotionActivity.class).putExtra("enter_type", 0);
        StoreCurrentPromotionActivity screen = Robolectric.buildActivity(StoreCurrentPromotionActivity.class, i).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.current_prom_list);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("【特价】夏季饮料特价", row(list, 0, R.id.item_current_prom_name));
        assertEquals("活动时间: " + LocalDate.now().minusDays(5) + " 至 " + LocalDate.now().plusDays(10), row(list, 0, R.id.item_current_prom_period));
        assertEquals("促销商品: 矿泉水550ml、绿茶500ml", row(list, 0, R.id.item_current_prom_goods));
        assertEquals("【买赠】零食满十送一", row(list, 1, R.id.item_current_prom_name));
        assertEquals("【特价】西湖便利店促销申请", row(list, 2, R.id.item_current_prom_name));
    }

    @Test
    public void listsOwnApplicationsLatestFirst() {
        login("zhangsan", "123456");
        PromApplyListActivity screen = Robolectric.buildActivity(PromApplyListActivity.class).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.sheet_list);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("湖滨超市【买赠】", row(list, 0, R.id.item_sheet_title));
        assertEquals("待审核", row(list, 0, R.id.item_sheet_status));
        assertEquals("活动时间: " + LocalDate.now().plusDays(2) + " 至 " + LocalDate.now().plusDays(12) + "  单品 1 项\n申请日期: " + LocalDate.now().minusDays(1),
                row(list, 0, R.id.item_sheet_detail));
        assertEquals("已驳回", row(list, 1, R.id.item_sheet_status));
        assertEquals("西湖便利店【特价】", row(list, 2, R.id.item_sheet_title));
        assertEquals("已通过", row(list, 2, R.id.item_sheet_status));
    }

    private static String row(ListView list, int row, int id) {
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
    }
}
