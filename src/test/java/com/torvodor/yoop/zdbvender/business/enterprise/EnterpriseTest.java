package com.torvodor.yoop.zdbvender.business.enterprise;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.AttendanceActivity;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.trochoid.WorkingTrackActivity;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.ui.vehicle.VehicleManagementActivity;
import com.torvodor.yoop.zdbvender.home.HomeTestBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 考勤, 车辆里程 and 工作轨迹. */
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
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(row(list, 0).startsWith(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
    }

    @Test
    public void mileageIsRecordedAndSummedButAnEndBelowTheStartIsRefused() {
        VehicleManagementActivity screen = Robolectric.buildActivity(VehicleManagementActivity.class).setup().get();
        waitFor(() -> "合计行驶 0 公里".equals(text(screen, R.id.tv_mileage_total)));
        ((EditText) screen.findViewById(R.id.et_start_mileage)).setText("1200");
        ((EditText) screen.findViewById(R.id.et_end_mileage)).setText("1100");
        screen.findViewById(R.id.btn_mileage_submit).performClick();
        waitFor(() -> "收车里程不能小于出车里程".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) screen.findViewById(R.id.et_end_mileage)).setText("1260.5");
        screen.findViewById(R.id.btn_mileage_submit).performClick();
        waitFor(() -> "合计行驶 60.5 公里".equals(text(screen, R.id.tv_mileage_total)));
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
}
