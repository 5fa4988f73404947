package com.torvodor.yoop.zdbvender.business.mycustomer;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.OrderCacheBean;
import com.torvodor.yoop.zdbvender.business.pendingsheet.view.PendingOrderActivity;
import com.torvodor.yoop.zdbvender.home.HomeTestBase;
import com.torvodor.yoop.zdbvender.sqlite.SqliteDataBaseHelper;
import com.torvodor.yoop.zdbvender.sqlite.ordercache.OrderCacheHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/** 待提交单据: the user's orders saved on the device, per store or all, and deleting one. */
@RunWith(RobolectricTestRunner.class)
public class PendingOrderTest extends HomeTestBase {

    private static void save(OrderCacheHelper helper, long sheetId, int userId, long storeId, String store, double value) {
        OrderCacheBean o = new OrderCacheBean();
        o.setSheetId(sheetId);
        o.setEid(Session.instance().getUser().getEid());
        o.setUserId(userId);
        o.setStoreId(storeId);
        o.setStoreName(store);
        o.setGoodsQty(3);
        o.setOrderValue(value);
        helper.addOrderCache(o);
    }

    private static PendingOrderActivity open(long storeId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PendingOrderActivity.class).putExtra("storeId", storeId);
        return Robolectric.buildActivity(PendingOrderActivity.class, intent).setup().get();
    }

    private static String row(PendingOrderActivity a, int pos, int id) {
        ListView list = (ListView) a.findViewById(R.id.pending_order_list);
        return ((TextView) list.getAdapter().getView(pos, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheUsersSavedSheetsAndDeletesOne() {
        login("zhangsan", "123456");
        int me = Session.instance().getUser().getUserId();
        OrderCacheHelper helper = new OrderCacheHelper(RuntimeEnvironment.getApplication());
        save(helper, 501, me, 3001, "西湖便利店", 96);
        save(helper, 502, me, 3002, "湖滨超市", 12.5);
        save(helper, 503, me + 1, 3001, "西湖便利店", 10); // another salesman's

        PendingOrderActivity a = open(-1L);
        ListView list = (ListView) a.findViewById(R.id.pending_order_list);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("湖滨超市", row(a, 0, R.id.item_pending_order_store));
        assertEquals("商品数：3  金额：12.50", row(a, 0, R.id.item_pending_order_total));

        list.getAdapter().getView(0, null, list).findViewById(R.id.item_pending_order_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_ok).performClick();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("单号：501", row(a, 0, R.id.item_pending_order_sheet));
        assertEquals(1, helper.getOrderCacheList(Session.instance().getUser().getEid(), me, -1, -1).size());

        assertEquals(1, open(3001L).<ListView>findViewById(R.id.pending_order_list).getAdapter().getCount());
        assertEquals(0, open(3002L).<ListView>findViewById(R.id.pending_order_list).getAdapter().getCount());
    }

    @Test
    public void savedSheetsOutliveAnUpdateOfTheApp() {
        login("zhangsan", "123456");
        save(new OrderCacheHelper(RuntimeEnvironment.getApplication()), 501, Session.instance().getUser().getUserId(), 3001, "西湖便利店", 96);
        new SqliteDataBaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase().setVersion(22); // left by the last release
        new SqliteDataBaseHelper(RuntimeEnvironment.getApplication()); // the new release opens it: an upgrade

        assertEquals(1, open(-1L).<ListView>findViewById(R.id.pending_order_list).getAdapter().getCount());
    }
}
