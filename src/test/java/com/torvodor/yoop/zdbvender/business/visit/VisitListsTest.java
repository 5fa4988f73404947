package com.torvodor.yoop.zdbvender.business.visit;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.entity.MapBean;
import com.torvodor.yoop.zdbvender.business.myclient.MyClientListActivity;
import com.torvodor.yoop.zdbvender.business.myclient.MyClientMapActivity;
import com.torvodor.yoop.zdbvender.business.myclient.StoreBean;
import com.torvodor.yoop.zdbvender.business.store.StoreMenuActivity;
import com.torvodor.yoop.zdbvender.business.task.TaskListActivity;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshListView;
import com.torvodor.yoop.zdbvender.home.HomeTestBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.List;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 我的客户 and 今日任务: the salesman's stores, searched, mapped and opened; today's route with its counts. */
@RunWith(RobolectricTestRunner.class)
public class VisitListsTest extends HomeTestBase {
    private Activity screen;

    @Before
    public void seedToday() {
        Store s = server.store();
        s.plans.clear();
        s.visits.clear();
        s.routes.clear();
        Store.Route route = new Store.Route(); // today's route holds 3002, a plan adds 3001
        route.userId = 2001;
        route.weekdays.add(LocalDate.now().getDayOfWeek().getValue());
        route.storeIds.add(3002);
        s.routes.add(route);
        plan(s.plans, 3001, null);
        plan(s.visits, 3001, "09:30");
        plan(s.visits, 3003, "14:10");
    }

    private static void plan(List<Store.Visit> list, int storeId, String time) {
        Store.Visit v = new Store.Visit();
        v.userId = 2001;
        v.storeId = storeId;
        v.date = LocalDate.now().toString();
        v.time = time;
        list.add(v);
    }

    private <T extends Activity> T open(Class<T> type) {
        login("zhangsan", "123456");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), type);
        i.putExtra("latitude", 30.2741);
        i.putExtra("longitude", 120.1551);
        T a = Robolectric.buildActivity(type, i).setup().get();
        screen = a;
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return a;
    }

    private ListView list(int id) {
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        return ((PullToRefreshListView) screen.findViewById(id)).getRefreshableView();
    }

    private String rowText(int listId, int row, int id) {
        ListView l = list(listId);
        return ((TextView) l.getAdapter().getView(row, null, l).findViewById(id)).getText().toString();
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void myClientsNearestFirstSearchedMappedAndOpened() {
        open(MyClientListActivity.class);
        int lv = R.id.myclientlist_pulllistview;
        waitFor(() -> list(lv).getAdapter() != null && list(lv).getAdapter().getCount() == 3);
        assertEquals("已为您分配 3 家客户", text(R.id.myclientlist_cusqty));
        assertEquals("西湖便利店", rowText(lv, 0, R.id.item_visit_store_name));
        assertEquals("0m", rowText(lv, 0, R.id.item_visit_store_distance));
        assertEquals("已拜访 09:30", rowText(lv, 0, R.id.item_visit_store_status));
        assertEquals("已拜访 14:10", rowText(lv, 1, R.id.item_visit_store_status));
        assertEquals("未拜访", rowText(lv, 2, R.id.item_visit_store_status));

        assertEquals("我的客户", text(R.id.new_header_title));
        assertTrue(screen.findViewById(R.id.new_header_right_img).getWidth() > 0); // the map switch
        swipe(screen.findViewById(lv), 100, 400); // pulled down: the same 3 stores again, not added to the map's
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        screen.findViewById(R.id.new_header_right).performClick();
        Intent map = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals(3, ((List<?>) map.getSerializableExtra("list_storebean")).size());
        assertEquals("湖滨超市", findName(map, 3002));
        MyClientMapActivity mapScreen = startNext(MyClientMapActivity.class);
        assertEquals("我的客户(3家)", ((TextView) mapScreen.findViewById(R.id.new_header_title)).getText().toString());
        View root = mapScreen.getWindow().getDecorView();     // a tap on the marker at the centre: 西湖便利店
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        View mapView = mapScreen.findViewById(R.id.store_map_map);
        long t = android.os.SystemClock.uptimeMillis();
        mapView.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, mapView.getWidth() / 2f, mapView.getHeight() / 2f, 0));
        assertEquals("西湖便利店", ((TextView) mapScreen.findViewById(R.id.map_infowin_txt_mid)).getText().toString());
        mapScreen.findViewById(R.id.map_infowin_btn_bottom).performClick();
        assertEquals(3001, ((MapBean) startNext(StoreMenuActivity.class).getIntent().getParcelableExtra("MapBean")).getStoreId());

        EditText box = (EditText) screen.findViewById(R.id.search_bar_txt_name);
        box.setText("湖滨");
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> list(lv).getAdapter().getCount() == 1 && text(R.id.myclientlist_cusqty).equals("已为您分配 1 家客户"));
        list(lv).performItemClick(null, 0, 0);
        StoreMenuActivity menu = startNext(StoreMenuActivity.class);
        assertEquals("湖滨超市", ((TextView) menu.findViewById(R.id.new_header_title)).getText().toString());
        assertEquals(3002, ((MapBean) menu.getIntent().getParcelableExtra("MapBean")).getStoreId());
    }

    @SuppressWarnings("unchecked")
    private static String findName(Intent map, int storeId) {
        for (StoreBean b : (List<StoreBean>) map.getSerializableExtra("list_storebean")) {
            if (b.getStoreId() == storeId) {
                return b.getStoreName();
            }
        }
        return "";
    }

    @Test
    public void todaysRouteCountsPlannedVisitedAndUnplannedAndReloadsAfterAVisit() {
        open(TaskListActivity.class);
        int lv = R.id.tasklist_pulllistview;
        waitFor(() -> list(lv).getAdapter() != null);
        assertEquals("应拜访:2", text(R.id.tasklist_visit_num));
        assertEquals("已拜访:1", text(R.id.tasklist_visited_num));
        assertEquals("计划外:1", text(R.id.tasklist_outplan_num));
        assertEquals("当天拜访达成率:50%", text(R.id.tasklist_visitrate));
        assertEquals(3, list(lv).getAdapter().getCount());
        assertEquals("武林小卖部", rowText(lv, 2, R.id.item_visit_store_name));
        assertEquals("今日任务", text(R.id.new_header_title));
        assertTrue(screen.findViewById(R.id.new_header_right_img).getWidth() > 0); // the map switch

        list(lv).performItemClick(null, 1, 1);        // 湖滨超市, visited meanwhile
        StoreMenuActivity menu = startNext(StoreMenuActivity.class);
        plan(server.store().visits, 3002, "11:00");
        menu.findViewById(R.id.new_header_left).performClick();
        shadowOf(screen).receiveResult(menu.getIntent(), Activity.RESULT_OK, shadowOf(menu).getResultIntent());
        waitFor(() -> text(R.id.tasklist_visited_num).equals("已拜访:2"));
        assertEquals("当天拜访达成率:100%", text(R.id.tasklist_visitrate));
        assertEquals(3, list(lv).getAdapter().getCount());
        assertEquals("已拜访 11:00", rowText(lv, 1, R.id.item_visit_store_status));
    }

    @Test
    public void noRouteTodayShowsTheEmptyView() {
        server.store().plans.clear();
        server.store().visits.clear();
        server.store().routes.get(0).weekdays.set(0, LocalDate.now().plusDays(1).getDayOfWeek().getValue());
        open(TaskListActivity.class);
        waitFor(() -> list(R.id.tasklist_pulllistview).getVisibility() == View.GONE);
        assertEquals("应拜访:0", text(R.id.tasklist_visit_num));
        assertEquals("抱歉，没有找到符合条件的任务!", text(R.id.tv_norecord));
    }
}
