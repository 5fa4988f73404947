package com.torvodor.yoop.zdbvender.business.dispatch;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.dispatchslipmanagement.ScanDispatchActivity;
import com.torvodor.yoop.zdbvender.business.dispatchslipmanagement.ui.DispatchSlipCreateActivity;
import com.torvodor.yoop.zdbvender.business.dispatchslipmanagement.ui.DispatchSlipListListActivity;
import com.torvodor.yoop.zdbvender.common.ui.QueryConditionView;
import com.torvodor.yoop.zdbvender.home.HomeTestBase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Dispatch management: the salesman's delivery sheets (the seed's, of his customers), chosen or scanned, put on a car. */
@RunWith(RobolectricTestRunner.class)
public class DispatchSlipTest extends HomeTestBase {

    private static RecyclerView rows(Activity a) {
        RecyclerView rv = a.findViewById(R.id.rv_dispatchslip_list);
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 4000);
        return rv;
    }

    private static String rowText(Activity a, int position, int id) {
        RecyclerView.ViewHolder h = rows(a).findViewHolderForAdapterPosition(position);
        return h == null ? "" : ((TextView) h.itemView.findViewById(id)).getText().toString(); // "" while a reload is laid out
    }

    private static void tapRow(Activity a, int position) {
        rows(a).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static PopupWindow latestPopup() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Taps the row of the popup (list popup or choose dialog) opened last. */
    private static void pickInPopup(int listId, int position) {
        PopupWindow p = latestPopup();
        ListView list = p.getContentView().findViewById(listId);
        list.performItemClick(null, position, 0);
    }

    private ActivityController<DispatchSlipListListActivity> controller;

    /** Closes the list, which leaves the EventBus (a later test's refresh must reach only its own list). */
    @After
    public void closeList() {
        if (!controller.get().isDestroyed()) {
            controller.destroy();
        }
    }

    private DispatchSlipListListActivity openList(String account) {
        login(account, "123456");
        controller = Robolectric.buildActivity(DispatchSlipListListActivity.class).setup();
        DispatchSlipListListActivity list = controller.get();
        waitFor(() -> rows(list).getAdapter().getItemCount() >= 3);
        return list;
    }

    @Test
    public void leavingTheListWhileItLoads() throws InterruptedException {
        login("zhangsan", "123456");
        synchronized (server.store()) { // the server has not answered yet
            controller = Robolectric.buildActivity(DispatchSlipListListActivity.class).setup();
            controller.pause().stop().destroy(); // back: the list query is cancelled
        }
        for (int i = 0; i < 20; i++) { // the cancelled query reports back
            Thread.sleep(25);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(controller.get().isDestroyed());
    }

    @Test
    public void dispatchTwoSheetsOnACar() {
        DispatchSlipListListActivity list = openList("zhangsan");
        assertEquals("客户名称 : 西湖便利店", rowText(list, 0, R.id.tv_dispatchsliplist_custname));
        assertEquals("待派车", rowText(list, 0, R.id.tv_dispatchsliplist_sheetstatus));
        tapRow(list, 0);
        tapRow(list, 1);
        assertEquals("总单数 : 2", text(list, R.id.tv_dispatch_totalsheetnum));
        assertEquals("总重量 : 210.75", text(list, R.id.tv_dispatch_totalweight));
        list.findViewById(R.id.btn_dispatch_car).performClick();
        DispatchSlipCreateActivity create = startNext(DispatchSlipCreateActivity.class);
        assertEquals("总客户数 : 2", text(create, R.id.tv_dispatch_create_totalcustnum));
        assertEquals("张三", text(create, R.id.tv_dispatchslip_create_sendman));
        create.findViewById(R.id.tv_dispatchslip_create_logisticstype).performClick();
        waitFor(() -> latestPopup() != null && latestPopup().isShowing());
        pickInPopup(R.id.clearance_return_warehouse_list, 4);
        assertEquals("快递", text(create, R.id.tv_dispatchslip_create_logisticstype));
        ((EditText) create.findViewById(R.id.ed_dispatchslip_create_driver)).setText("老赵");
        ((EditText) create.findViewById(R.id.tv_dispatchslip_create_carcode)).setText("浙A00001");
        create.findViewById(R.id.btn_dispatchslip_create_submit).performClick();
        waitFor(create::isFinishing);
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());

        // the list reloads and the stand-in now has both sheets on one car with the new driver
        waitFor(() -> rows(list).getAdapter().getItemCount() >= 3 && "已派车".equals(rowText(list, 0, R.id.tv_dispatchsliplist_sheetstatus)));
        assertEquals("派车员 : 老赵", rowText(list, 1, R.id.tv_dispatchsliplist_dispatchslipman));
        assertEquals("快递", rowText(list, 1, R.id.tv_dispatchsliplist_sendtype));
        assertEquals(rowText(list, 0, R.id.tv_dispatchsliplist_dispatchslip), rowText(list, 1, R.id.tv_dispatchsliplist_dispatchslip));
    }

    @Test
    public void finishedSheetsCannotBeChosenAndTheStatusFilterAsksTheServer() {
        DispatchSlipListListActivity list = openList("zhangsan");
        tapRow(list, 2);
        assertEquals("此单据已完结", ShadowToast.getTextOfLatestToast());
        assertEquals("总单数 : 0", text(list, R.id.tv_dispatch_totalsheetnum));
        list.findViewById(R.id.btn_dispatch_car).performClick();
        assertEquals("请选择需要派车的单据", ShadowToast.getTextOfLatestToast());

        QueryConditionView q = list.findViewById(R.id.qcv_dispatchslip);
        ((View) q.getTextViewList().get(1).getParent()).performClick();
        pickInPopup(R.id.popupwindow, 3); // 已完成
        waitFor(() -> rows(list).getAdapter().getItemCount() == 1); // the last page: no load-more footer
        assertEquals("送货单号 : 90000003", rowText(list, 0, R.id.tv_dispatchsliplist_sheetid));
    }

    /** Scans one code on the scan page through the in-app scan screen. */
    private static void scan(ScanDispatchActivity page, String code) {
        page.findViewById(R.id.scan_dispatch_scan).performClick();
        android.content.Intent scan = Shadows.shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals("com.google.zxing.client.android.SCAN", scan.getAction());
        Shadows.shadowOf(page).receiveResult(scan, Activity.RESULT_OK, new android.content.Intent().putExtra("result", code));
    }

    @Test
    public void scannedSheetsCarryTheirTotalsToTheCar() {
        DispatchSlipListListActivity list = openList("zhangsan");
        tapRow(list, 0);
        list.findViewById(R.id.btn_dispatch_car).performClick();
        DispatchSlipCreateActivity create = startNext(DispatchSlipCreateActivity.class);
        create.findViewById(R.id.new_header_right).performClick(); // 扫码派车
        ScanDispatchActivity page = startNext(ScanDispatchActivity.class);
        waitFor(() -> text(page, R.id.scan_dispatch_totals).equals("客户数 : 1  件数 : 12.0  重量 : 150.5  体积 : 0.8"));
        scan(page, "90000004"); // lisi's sheet
        waitFor(() -> "没有这张送货单: 90000004".equals(ShadowToast.getTextOfLatestToast()));
        scan(page, "90000002");
        waitFor(() -> text(page, R.id.scanorder_text_gonext).equals("下一步（2单）"));
        page.findViewById(R.id.scanorder_text_gonext).performClick();
        DispatchSlipCreateActivity next = startNext(DispatchSlipCreateActivity.class);
        assertEquals("总客户数 : 2", text(next, R.id.tv_dispatch_create_totalcustnum));
        assertEquals("总  件  数 : 17.00", text(next, R.id.tv_dispatch_create_totalpacknum));
        assertEquals("总  重  量 : 210.75", text(next, R.id.tv_dispatch_create_totalweight));
    }

    @Test
    public void withoutTheRightNothingIsDispatched() {
        server.store().users.get(2001).menuList.forEach(m -> m.rightValue = m.moduleId == 920220 ? 1 : m.rightValue); // 派车单 without bit 8
        try {
            DispatchSlipListListActivity list = openList("zhangsan");
            tapRow(list, 0);
            list.findViewById(R.id.btn_dispatch_car).performClick();
            assertEquals("无权限操作", ShadowToast.getTextOfLatestToast());
            assertTrue(list.findViewById(R.id.ly_empty_view).getVisibility() != View.VISIBLE);
        } finally {
            server.store().users.get(2001).menuList.forEach(m -> m.rightValue = m.moduleId == 920220 ? 129 : m.rightValue);
        }
    }
}
