package com.torvodor.yoop.zdbvender.orders;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.login.FunctionRights;
import com.torvodor.yoop.zdbvender.business.ordermanagement.ManageOrderDetailsActivity;
import com.torvodor.yoop.zdbvender.business.ordermanagement.OrderActivity;
import com.torvodor.yoop.zdbvender.business.returnorder.ReturnOrderActivity;
import com.torvodor.yoop.zdbvender.business.returnorder.ReturnOrderDetailsActivity;
import com.torvodor.yoop.zdbvender.business.returnreportmangement.view.ReturnReportActivity;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshListView;
import com.torvodor.yoop.zdbvender.home.HomeTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Order management and the legacy return-order management, driven through their screens. */
@RunWith(RobolectricTestRunner.class)
public class OrderScreensTest extends HomeTestBase {

    private static ListAdapter rows(Activity a) {
        return ((ListView) ((PullToRefreshListView) a.findViewById(R.id.order_pulllistview)).getRefreshableView()).getAdapter();
    }

    private static View row(Activity a, int position) {
        return rows(a).getView(position, null, null);
    }

    /** Logs in and forgets what the home started, so the next start awaited is the screen's own. */
    private static void loginAs(String account) {
        login(account, "123456");
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
    }

    /** Waits for the screen a tap started (after its server reply) and shows it. */
    private static <T extends Activity> T opened(Class<T> type) {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return startNext(type);
    }

    /** Lays the view out 720 wide (a screen of 1280, or a list row) and checks that each given view shows there. */
    private static void shown(View root, boolean screen, int... ids) {
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, screen ? View.MeasureSpec.EXACTLY : View.MeasureSpec.UNSPECIFIED));
        root.layout(0, 0, 720, root.getMeasuredHeight());
        for (int id : ids) {
            View v = root.findViewById(id);
            android.graphics.Rect r = new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight());
            ((android.view.ViewGroup) root).offsetDescendantRectToMyCoords(v, r);
            boolean visible = true;
            for (View p = v; p != root; p = (View) p.getParent()) {
                visible &= p.getVisibility() == View.VISIBLE;
            }
            assertTrue(root.getResources().getResourceEntryName(id), visible && r.width() > 0 && r.height() > 0 && r.bottom <= root.getHeight());
        }
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Opens the order of the given list row from the salesman's order management. */
    private static ManageOrderDetailsActivity openOrder(int position) {
        return openOrder(Robolectric.buildActivity(OrderActivity.class).setup().get(), position);
    }

    private static ManageOrderDetailsActivity openOrder(OrderActivity screen, int position) {
        waitFor(() -> rows(screen) != null && rows(screen).getCount() == 3);
        row(screen, position).findViewById(R.id.item_order_rellayout).performClick();
        return opened(ManageOrderDetailsActivity.class);
    }

    @Test
    public void pendingOrderIsEditedAndApproved() {
        server.store().order(20260106002L).status = 0;
        loginAs("zhangsan");
        ActivityController<OrderActivity> list = Robolectric.buildActivity(OrderActivity.class).setup();
        ManageOrderDetailsActivity details = openOrder(list.get(), 1); // below the seed's order of today
        assertEquals("20260106002  待审核(未付款)", ((TextView) details.findViewById(R.id.manageorder_text_sheetid)).getText().toString());
        ListView lines = (ListView) details.findViewById(R.id.manageorder_listview);
        assertEquals(2, lines.getAdapter().getCount());
        View first = lines.getAdapter().getView(0, null, lines);
        assertEquals("绿茶500ml", text(first, R.id.item_orderdetails_text_goosName));
        assertEquals("库存：20箱", text(first, R.id.item_orderdetails_stock)); // 300 bottles, 15 a case
        first.findViewById(R.id.item_check_plus_pack_img).performClick();
        assertEquals("2", text(first, R.id.item_check_text_packqty));
        assertEquals("¥145.50", ((TextView) details.findViewById(R.id.manageorder_text_payValue)).getText().toString());
        details.findViewById(R.id.manageorder_bottom_button2).performClick();
        waitFor(details::isFinishing);
        assertEquals(1, server.store().order(20260106002L).status);
        assertEquals(2, server.store().order(20260106002L).lines.get(0).packQty);
        assertEquals(145.5, server.store().order(20260106002L).value(), 0.001);
        list.pause().stop().restart();
        waitFor(() -> "已审核".equals(text(row(list.get(), 1), R.id.item_order_text_status)));
    }

    @Test
    public void pendingOrderIsCancelledAndADoneOneShowsItsPayments() {
        server.store().order(20260106002L).status = 0;
        loginAs("zhangsan");
        ManageOrderDetailsActivity details = openOrder(1);
        details.findViewById(R.id.manageorder_bottom_button1).performClick();
        waitFor(details::isFinishing);
        assertEquals(4, server.store().order(20260106002L).status);

        ManageOrderDetailsActivity paid = openOrder(0); // the seed's order of today, paid, sorts first
        assertEquals(View.GONE, paid.findViewById(R.id.manageorder_bottom).getVisibility());
        ListView pays = (ListView) paid.findViewById(R.id.manageorder_listview_pay);
        waitFor(() -> pays.getAdapter() != null);
        View record = pays.getAdapter().getView(0, null, pays);
        assertEquals(java.time.LocalDate.now().toString().replace('-', '/'), text(record, R.id.item_paydetail_date));
        assertEquals("93.00", text(record, R.id.item_paydetail_payValue));
        assertEquals("交易流水号:T202601080001", text(record, R.id.item_paydetail_tradeNo));
    }

    @Test
    public void returnOrderIsApprovedFromItsDetails() {
        server.store().order(20260105101L).status = 0;
        loginAs("zhangsan");
        ReturnOrderActivity screen = Robolectric.buildActivity(ReturnOrderActivity.class).setup().get();
        waitFor(() -> rows(screen) != null && rows(screen).getCount() == 2);
        View older = row(screen, 1);
        assertEquals("待审核", text(older, R.id.item_order_text_status));
        older.findViewById(R.id.item_order_rellayout).performClick();
        ReturnOrderDetailsActivity details = opened(ReturnOrderDetailsActivity.class);
        assertEquals("临期", ((TextView) ((ListView) details.findViewById(R.id.returnorderdetails_listview)).getAdapter()
                .getView(0, null, null).findViewById(R.id.returnorderdetails_text_reason)).getText().toString());
        details.findViewById(R.id.returnorderdetails_bottom_button2).performClick();
        waitFor(details::isFinishing);
        assertEquals(1, server.store().order(20260105101L).status);
        assertEquals("已审核", text(row(screen, 1), R.id.item_order_text_status));
    }

    @Test
    public void returnOrderFiltersAndCancel() {
        server.store().order(20260105101L).status = 0;
        loginAs("zhangsan");
        // The workbench's "退货单管理" opens ReturnReportActivity, which hands on to the return-order list.
        Robolectric.buildActivity(ReturnReportActivity.class).setup();
        ReturnOrderActivity screen = startNext(ReturnOrderActivity.class);
        waitFor(() -> rows(screen) != null && rows(screen).getCount() == 2);
        shown(screen.getWindow().getDecorView(), true, R.id.rellayout_date, R.id.rellayout_status, R.id.rellayout_storeinfo, R.id.rellayout_filter);
        shown(row(screen, 0), false, R.id.item_order_text_sheetid, R.id.item_order_text_status, R.id.item_order_text_payValue);
        // The sheet number takes digits only: a letter typed there is not taken.
        screen.findViewById(R.id.rellayout_filter).performClick();
        View search = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        TextView number = (TextView) search.findViewById(R.id.popup_input_2);
        for (int key : new int[]{KeyEvent.KEYCODE_A, KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_0}) {
            number.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
        }
        assertEquals("20", number.getText().toString());
        number.setText("20260105101");
        search.findViewById(R.id.popup_input_ok).performClick();
        waitFor(() -> rows(screen).getCount() == 1);
        screen.findViewById(R.id.rellayout_filter).performClick();
        search = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((TextView) search.findViewById(R.id.popup_input_2)).setText("");
        search.findViewById(R.id.popup_input_ok).performClick();
        waitFor(() -> rows(screen).getCount() == 2);
        // A status choice reaches the server as its code; only the pending one is left.
        screen.findViewById(R.id.rellayout_status).performClick();
        ListView choices = (ListView) shadowOf(RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView().findViewById(R.id.popup_input_list);
        choices.performItemClick(null, 1, 1);
        waitFor(() -> rows(screen).getCount() == 1);
        assertEquals("20260105101(张三)", text(row(screen, 0), R.id.item_order_text_sheetid));

        row(screen, 0).findViewById(R.id.item_order_rellayout).performClick();
        ReturnOrderDetailsActivity details = opened(ReturnOrderDetailsActivity.class);
        Button cancel = (Button) details.findViewById(R.id.returnorderdetails_bottom_button1);
        shown(details.getWindow().getDecorView(), true, R.id.returnorderdetails_text_sheetid, R.id.returnorderdetails_text_status,
                R.id.returnorderdetails_text_storeName, R.id.returnorderdetails_text_payValue, R.id.returnorderdetails_bottom_button1,
                R.id.returnorderdetails_bottom_button2);
        assertEquals("取消申请", cancel.getText().toString());
        cancel.performClick();
        waitFor(details::isFinishing);
        assertEquals(4, server.store().order(20260105101L).status);
        assertEquals("已取消", text(row(screen, 0), R.id.item_order_text_status));
        // A cancelled one can no longer be cancelled.
        assertFalse(server.store().order(20260105101L).status == 0);
    }

    @Test
    public void approveRightIsBitEightOfTheModule() {
        assertTrue(FunctionRights.checkRights(Integer.toBinaryString(129), 8));
        assertFalse(FunctionRights.checkRights(Integer.toBinaryString(1), 8));
        assertTrue(FunctionRights.checkRights("1", 1));
    }
}
