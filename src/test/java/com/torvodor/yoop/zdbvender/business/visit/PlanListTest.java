package com.torvodor.yoop.zdbvender.business.visit;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.HomePageActivty;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.plan.PlanActivity;
import com.torvodor.yoop.zdbvender.business.plan.PlanListActivity;
import com.torvodor.yoop.zdbvender.home.HomeTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.DayOfWeek;
import java.time.LocalDate;

import backend.Store;
import framework.utils.controller.Command;
import framework.utils.controller.Operation;

import static org.junit.Assert.assertEquals;

/**
 * 拜访计划 (current list and the older list/map screen): the next seven days; a day shows its
 * route's stores and that day's extra plans, or none.
 */
@RunWith(RobolectricTestRunner.class)
public class PlanListTest extends HomeTestBase {
    private PlanListActivity screen;

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private ListView list() {
        return (ListView) screen.findViewById(R.id.planlist_list);
    }

    private String row(int i) {
        return ((TextView) list().getAdapter().getView(i, null, list()).findViewById(R.id.item_plan_name)).getText().toString();
    }

    /** Taps the cell of the next such weekday and waits for its plan. */
    private LocalDate tap(DayOfWeek day) {
        int i = 0;
        while (LocalDate.now().plusDays(i + 1).getDayOfWeek() != day) {
            i++;
        }
        ((LinearLayout) screen.findViewById(R.id.planlist_week)).getChildAt(i).performClick();
        return LocalDate.now().plusDays(i + 1);
    }

    @Test
    public void olderScreenQueriesTheTappedDayAfterTheFirstFix() {
        login("zhangsan", "123456");
        PlanActivity old = Robolectric.buildActivity(PlanActivity.class).setup().get();
        TextView count = (TextView) old.findViewById(R.id.fx_act_task_visitrate);
        waitFor(() -> count.getText().toString().startsWith("应拜访门店数:"));     // the first fix asks for tomorrow
        int i = 0;
        while (LocalDate.now().plusDays(i + 1).getDayOfWeek() != DayOfWeek.MONDAY) {
            i++;
        }
        LinearLayout cell = (LinearLayout) ((LinearLayout) old.findViewById(R.id.fx_act_task_plan)).getChildAt(i);
        assertEquals("周一", ((TextView) cell.getChildAt(0)).getText().toString());
        count.setText("");
        cell.performClick();
        waitFor(() -> "应拜访门店数:2".equals(count.getText().toString()));
        assertEquals("西湖线", ((TextView) old.findViewById(R.id.fx_act_task_visit_num)).getText().toString());
    }

    @Test
    public void dayShowsItsRouteAndPlans() {
        HomePageActivty home = login("zhangsan", "123456");
        Command c = new Command(1);
        c.getTransfer()._target_activity_name = "com.torvodor.yoop.zdbvender.business.plan.PlanListActivity";
        Operation.getInstance(home).sendTurnActivityCmd(c);
        screen = startNext(PlanListActivity.class);
        assertEquals("拜访计划", text(R.id.new_header_title));

        Store.Visit extra = new Store.Visit();
        extra.userId = 2001;
        extra.storeId = 3003;
        extra.date = LocalDate.now().with(java.time.temporal.TemporalAdjusters.next(DayOfWeek.MONDAY)).toString();
        server.store().plans.add(extra);
        tap(DayOfWeek.MONDAY);
        waitFor(() -> "西湖线".equals(text(R.id.planlist_route)) && list().getCount() == 3);
        assertEquals("应拜访门店数:3", text(R.id.planlist_visitnum));
        assertEquals("西湖便利店", row(0));
        assertEquals("湖滨超市", row(1));
        assertEquals("武林小卖部", row(2));

        tap(DayOfWeek.SUNDAY);
        waitFor(() -> list().getCount() == 0 && screen.findViewById(R.id.planlist_empty).isShown());
        assertEquals("", text(R.id.planlist_route));
        assertEquals("应拜访门店数:0", text(R.id.planlist_visitnum));
    }
}
