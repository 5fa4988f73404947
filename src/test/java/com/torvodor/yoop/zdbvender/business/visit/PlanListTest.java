package com.torvodor.yoop.zdbvender.business.visit;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.torvodor.yoop.zdbvender.GeneralListFragment;
import com.torvodor.yoop.zdbvender.GeneralMapFragment;
import com.torvodor.yoop.zdbvender.HomePageActivty;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.entity.SysModuleBean;
import com.torvodor.yoop.zdbvender.business.plan.PlanActivity;
import com.torvodor.yoop.zdbvender.common.util.Constant;
import com.torvodor.yoop.zdbvender.home.HomeTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.DayOfWeek;
import java.time.LocalDate;

import backend.Store;

import static org.junit.Assert.assertEquals;

/**
 * 拜访计划 from the workbench: the next seven days; a day shows its route's stores and that day's
 * extra plans in the list, or none, and on the map, where a store's info window names it.
 */
@RunWith(RobolectricTestRunner.class)
public class PlanListTest extends HomeTestBase {
    private PlanActivity screen;

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private ListView list() {
        return ((GeneralListFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fx_act_task_fragment_list))
                .getPulllistview().getRefreshableView();
    }

    private String row(int i) {
        return ((TextView) list().getAdapter().getView(i, null, list()).findViewById(R.id.item_plan_name)).getText().toString();
    }

    /** Taps the cell of the next such weekday and waits for its plan. */
    private void tap(DayOfWeek day, String count) {
        int i = 0;
        while (LocalDate.now().plusDays(i + 1).getDayOfWeek() != day) {
            i++;
        }
        ((TextView) screen.findViewById(R.id.fx_act_task_visitrate)).setText("");
        ((LinearLayout) screen.findViewById(R.id.fx_act_task_plan)).getChildAt(i).performClick();
        waitFor(() -> count.equals(text(R.id.fx_act_task_visitrate)));
    }

    @Test
    public void aDayShowsItsRouteAndPlansInTheListAndOnTheMap() {
        Store.Visit extra = new Store.Visit();
        extra.userId = 2001;
        extra.storeId = 3003;
        extra.date = LocalDate.now().with(java.time.temporal.TemporalAdjusters.next(DayOfWeek.MONDAY)).toString();
        server.store().plans.add(extra);
        HomePageActivty home = login("zhangsan", "123456");
        waitFor(() -> Constant.CUR_LATITUDE != 0); // the workbench opens it once there is a fix
        GridView general = (GridView) home.findViewById(R.id.act_home_gv_general);
        for (int i = 0; i < general.getCount(); i++) {
            if ("拜访计划".equals(((SysModuleBean) general.getItemAtPosition(i)).getModuleName())) {
                general.performItemClick(null, i, i);
            }
        }
        screen = startNext(PlanActivity.class);
        waitFor(() -> text(R.id.fx_act_task_visitrate).startsWith("应拜访门店数:")); // the first fix asks for tomorrow

        tap(DayOfWeek.SUNDAY, "应拜访门店数:0");
        assertEquals(View.GONE, list().getVisibility()); // no stores: the empty view instead
        tap(DayOfWeek.MONDAY, "应拜访门店数:3");
        assertEquals("西湖线", text(R.id.fx_act_task_visit_num));
        assertEquals("西湖便利店", row(0));
        assertEquals("湖滨超市", row(1));
        assertEquals("武林小卖部", row(2));

        screen.findViewById(R.id.header_img_home).performClick(); // the map
        MapView map = ((GeneralMapFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fx_act_task_fragment_map)).getMapView();
        View decor = screen.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 720, 1280);
        long t = SystemClock.uptimeMillis(); // 西湖便利店 is where the salesman stands, the middle of the map
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, map.getWidth() / 2f, map.getHeight() / 2f, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, map.getWidth() / 2f, map.getHeight() / 2f, 0));
        assertEquals("西湖便利店", ((TextView) map.findViewById(R.id.map_infowin_txt_mid)).getText().toString());
    }
}
