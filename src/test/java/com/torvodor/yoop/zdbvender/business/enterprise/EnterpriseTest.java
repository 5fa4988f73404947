package com.torvodor.yoop.zdbvender.business.enterprise;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.entity.MapBean;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.AttendanceActivity;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.trochoid.SalesManTrackDetailsActivity;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.trochoid.StockViewActivity;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.trochoid.WorkingTrackActivity;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.vehicle.VehicleManagementActivity;
import com.torvodor.yoop.zdbvender.business.store.StoreMenuActivity;
import com.torvodor.yoop.zdbvender.business.store.ui.SignInActivity;
import com.torvodor.yoop.zdbvender.home.HomeTestBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 考勤, 车辆里程 and 工作轨迹 (the list and a salesman's track of a day). */
@RunWith(RobolectricTestRunner.class)
public class EnterpriseTest extends HomeTestBase {

    @Before
    public void loginAsZhangsan() {
        login("zhangsan", "123456");
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String row(ListView list, int i) {
        return ((TextView) list.getAdapter().getView(i, null, list)).getText().toString();
    }

    @Test
    public void signingInThenOutShowsTodaysTimesAndTheRulesRefuseTheRest() {
        AttendanceActivity screen = Robolectric.buildActivity(AttendanceActivity.class).setup().get();
        waitFor(() -> "今天未打卡".equals(text(screen, R.id.tv_attendance_today)));
        screen.findViewById(R.id.btn_attendance_signout).performClick();
        waitFor(() -> "请先上班打卡".equals(ShadowToast.getTextOfLatestToast()));

        screen.findViewById(R.id.btn_attendance_signin).performClick();
        waitFor(() -> text(screen, R.id.tv_attendance_today).endsWith("下班 未打卡"));
        assertTrue(text(screen, R.id.tv_attendance_today).matches("今天：上班 \\d\\d:\\d\\d  下班 未打卡"));
        screen.findViewById(R.id.btn_attendance_signin).performClick();
        waitFor(() -> "今天已经上班打卡".equals(ShadowToast.getTextOfLatestToast()));

        screen.findViewById(R.id.btn_attendance_signout).performClick();
        waitFor(() -> text(screen, R.id.tv_attendance_today).matches("今天：上班 \\d\\d:\\d\\d  下班 \\d\\d:\\d\\d"));
        ListView list = (ListView) screen.findViewById(R.id.lv_attendance);
        assertTrue(row(list, 0).startsWith(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
    }

    @Test
    public void mileageIsRecordedAndSummedButAnEndBelowTheStartIsRefused() {
        VehicleManagementActivity screen = Robolectric.buildActivity(VehicleManagementActivity.class).setup().get();
        waitFor(() -> "合计行驶 97.5 公里".equals(text(screen, R.id.tv_mileage_total))); // the seed's two days
        ((EditText) screen.findViewById(R.id.et_start_mileage)).setText("1200");
        ((EditText) screen.findViewById(R.id.et_end_mileage)).setText("1100");
        screen.findViewById(R.id.btn_mileage_submit).performClick();
        waitFor(() -> "收车里程不能小于出车里程".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) screen.findViewById(R.id.et_end_mileage)).setText("1260.5");
        screen.findViewById(R.id.btn_mileage_submit).performClick();
        waitFor(() -> "合计行驶 158 公里".equals(text(screen, R.id.tv_mileage_total)));
        ListView list = (ListView) screen.findViewById(R.id.lv_mileage);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + "  1200 → 1260.5  行驶 60.5 公里", row(list, 0));
    }

    @Test
    public void theTrackListShowsWhereEachEmployeeLastReported() {
        Map<String, Object> report = new LinkedHashMap<>();
        report.put("userId", 2001);
        report.put("address", "杭州市西湖区文三路100号");
        synchronized (server.store()) {
            server.store().locationReports.add(report);
        }
        WorkingTrackActivity screen = Robolectric.buildActivity(WorkingTrackActivity.class).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.lv_department_employee);
        waitFor(() -> list.getAdapter() != null);
        assertEquals("张三  杭州市西湖区文三路100号", row(list, 0));
        assertEquals("李四  暂无位置", row(list, 1));
    }

    /** The rows of the track's 明细 for the day the track screen shows now. */
    private static List<String> details(StockViewActivity track) {
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        track.findViewById(R.id.new_header_right_title).performClick();
        ListView list = (ListView) startNext(SalesManTrackDetailsActivity.class).findViewById(R.id.lv_department_employee);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(row(list, i).replaceAll("\\d\\d:\\d\\d", "hh:mm"));
        }
        return rows;
    }

    @Test
    public void aRowOpensTheSalesmansTrackOfTodayAndThePreviousDayShowsThatDays() {
        // the home reported where zhangsan was at login; five minutes later he is at 湖滨超市 and signs in there
        server.store().visits.removeIf(v -> v.date.equals(LocalDate.now().toString()));
        RuntimeEnvironment.getApplication().getSharedPreferences("location", Context.MODE_PRIVATE).edit()
                .putString("latitude", "30.2590").putString("longitude", "120.1640").putString("address", "杭州市上城区湖滨路20号").commit();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        waitFor(() -> server.store().locationReports.get(server.store().locationReports.size() - 1).get("address").equals("杭州市上城区湖滨路20号"));
        MapBean store = new MapBean();
        store.setStoreId(3002);
        store.setStoreName("湖滨超市");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), StoreMenuActivity.class).putExtra("MapBean", (Parcelable) store);
        ((GridView) Robolectric.buildActivity(StoreMenuActivity.class, i).setup().get().findViewById(R.id.act_storemenu_gv_general)).performItemClick(null, 0, 0);
        SignInActivity sign = startNext(SignInActivity.class);
        waitFor(() -> "杭州市上城区湖滨路20号".equals(com.torvodor.yoop.zdbvender.common.util.Constant.CUR_BAIDUADDRESS));
        sign.findViewById(R.id.act_signed_btn_sign).performClick();
        waitFor(() -> text(sign, R.id.tv_signed_msg).endsWith("杭州市上城区湖滨路20号"));

        WorkingTrackActivity screen = Robolectric.buildActivity(WorkingTrackActivity.class).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.lv_department_employee);
        waitFor(() -> list.getAdapter() != null);
        list.performItemClick(null, 0, 0);
        StockViewActivity track = startNext(StockViewActivity.class);
        assertEquals("张三的轨迹", text(track, R.id.new_header_title));
        assertEquals(View.GONE, track.findViewById(R.id.iv_next_date).getVisibility()); // no day after today
        // (earlier tests of this class logged in too, each reporting the same place: the start may last some minutes)
        assertEquals(java.util.Arrays.asList(
                "hh:mm-hh:mm 出发，停留n分钟\n" + com.baidu.location.LocationClient.DEFAULT_ADDRESS,
                "hh:mm-hh:mm 结束，停留n分钟\n杭州市上城区湖滨路20号",
                "hh:mm 拜访湖滨超市，抵达登记\n杭州市上城区湖滨路20号"), details(track).stream().map(r -> r.replaceAll("停留\\d+", "停留n")).collect(java.util.stream.Collectors.toList()));

        track.findViewById(R.id.iv_before_date).performClick();
        LocalDate yesterday = LocalDate.now().minusDays(1);
        assertTrue(text(track, R.id.tv_track_date).startsWith(yesterday + " 星期"));
        assertEquals(View.VISIBLE, track.findViewById(R.id.iv_next_date).getVisibility());
        assertEquals(java.util.Arrays.asList(
                "hh:mm-hh:mm 出发，停留0分钟\n杭州市西湖区天目山路50号",
                "hh:mm-hh:mm 停留，停留45分钟\n杭州市西湖区文三路100号",
                "hh:mm 拜访西湖便利店，抵达登记\n杭州市西湖区文三路100号",
                "hh:mm-hh:mm 停留，停留40分钟\n杭州市拱墅区武林路8号",
                "hh:mm 拜访武林小卖部，抵达登记\n杭州市拱墅区武林路8号",
                "hh:mm-hh:mm 结束，停留0分钟\n杭州市西湖区天目山路50号"), details(track));
    }
}
