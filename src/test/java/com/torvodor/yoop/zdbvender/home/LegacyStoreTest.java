package com.torvodor.yoop.zdbvender.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.GeneralListFragment;
import com.torvodor.yoop.zdbvender.HomeActivity;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.addcustomer.CustomerInfoActivity;
import com.torvodor.yoop.zdbvender.business.entity.SysModuleBean;
import com.torvodor.yoop.zdbvender.business.login.MyLocation;
import com.torvodor.yoop.zdbvender.business.myclient.MyClientActivity;
import com.torvodor.yoop.zdbvender.business.mycustomer.OrderCompleteActivity;
import com.torvodor.yoop.zdbvender.business.mycustomer.OrderDetailsActivity;
import com.torvodor.yoop.zdbvender.business.mycustomer.OrderGoodsActivity;
import com.torvodor.yoop.zdbvender.business.nearbusn.NearBusinessActivity;
import com.torvodor.yoop.zdbvender.business.rebateGoods.RebateGoodsActivity;
import com.torvodor.yoop.zdbvender.business.reportstork.ReportStorkActivity;
import com.torvodor.yoop.zdbvender.business.store.PictureActivity;
import com.torvodor.yoop.zdbvender.business.store.StroeActivity;
import com.torvodor.yoop.zdbvender.business.store.StroeErrorCorrectionActivity;
import com.torvodor.yoop.zdbvender.business.task.TaskActivity;
import com.torvodor.yoop.zdbvender.business.terminal.TerminalBusinessActivity;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;

import backend.Store;
import backend.StoreVisitRpc;

import static com.torvodor.yoop.zdbvender.business.mycustomer.ReportOrderTest.waitStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The store lists that the legacy home starts by class name (我的客户, 今日任务, 附近商机) and the older
 * store screen StroeActivity they open for a store: sign-in, 店铺纠错, 拜访拍照, 终端业务 and its other entries.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyStoreTest extends HomeTestBase {

    /** Opens the legacy home with the one module and taps it. */
    private static <T extends Activity> T module(String name, Class<T> type) {
        ArrayList<SysModuleBean> menu = new ArrayList<>(Collections.singletonList(new SysModuleBean(910010, name, 1, 1)));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("menu", menu)).setup().get();
        GridView grid = (GridView) home.findViewById(R.id.act_home_gv_general);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        return startNext(type);
    }

    /** The list's rows once the first location fix has loaded them. */
    private static ListView rows(FragmentActivity screen) {
        ListView list = ((GeneralListFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fx_act_task_fragment_list))
                .getPulllistview().getRefreshableView();
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return list;
    }

    private static String row(ListView list, int i, int id) {
        return ((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText().toString();
    }

    private static int index(ListView list, String store) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (store.equals(row(list, i, R.id.item_visit_store_name))) {
                return i;
            }
        }
        return -1;
    }

    /** Taps the store's row; the store screen opens for it. */
    private static StroeActivity open(ListView list, String store) {
        list.performItemClick(null, index(list, store), 0);
        StroeActivity screen = startNext(StroeActivity.class);
        assertEquals(store, text(screen, R.id.header_tv_title));
        return screen;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /** The store screen, once the map has had a fix (signing and correcting need the position). */
    private static StroeActivity located(StroeActivity screen) {
        waitFor(() -> MyLocation.instance().getBdLocation() != null);
        return screen;
    }

    @Test
    public void myClientsOpenAStoreWhereTheSalesmanSignsIn() {
        login("zhangsan", "123456");
        MyClientActivity clients = module("我的客户", MyClientActivity.class);
        ListView list = rows(clients);
        assertEquals("西湖便利店", row(list, 0, R.id.item_visit_store_name)); // where the salesman stands
        assertEquals("未拜访", row(list, index(list, "湖滨超市"), R.id.item_visit_store_status));

        StroeActivity store = located(open(list, "湖滨超市"));
        assertEquals(View.VISIBLE, store.findViewById(R.id.fx_act_stroe_sign_top).getVisibility());
        tap(store, R.id.fx_act_task_attendance);
        waitFor(() -> store.findViewById(R.id.fx_act_task_signtime).getVisibility() == View.VISIBLE);
        String time = text(store, R.id.fx_act_task_signtime).replace("签到  ", "");
        assertTrue(server.store().visits.stream().anyMatch(v -> v.userId == 2001 && v.storeId == 3002
                && v.date.equals(LocalDate.now().toString()) && v.time.equals(time)));
        tap(store, R.id.fx_act_task_attendance); // a second sign-in the same day is refused
        waitFor(() -> "今天已在该门店签到".equals(ShadowToast.getTextOfLatestToast()));

        store.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(clients).receiveResult(store.getIntent(), Activity.RESULT_OK, shadowOf(store).getResultIntent());
        assertEquals("已拜访 " + time, row(list, index(list, "湖滨超市"), R.id.item_visit_store_status));
    }

    @Test
    public void todaysTaskStoreCorrectedOnTheSpot() {
        login("zhangsan", "123456");
        TaskActivity task = module("今日任务", TaskActivity.class);
        ListView list = rows(task);
        int planned = server.store().planned(2001, LocalDate.now().toString()).size();
        assertEquals("应拜访:" + planned, text(task, R.id.fx_act_task_visit_num));
        StroeActivity store = located(open(list, "武林小卖部"));

        tap(store, R.id.fx_act_task_stroe_correction);
        StroeErrorCorrectionActivity correction = startNext(StroeErrorCorrectionActivity.class);
        EditText name = (EditText) correction.findViewById(R.id.correction_et_name);
        waitFor(() -> "武林小卖部".equals(name.getText().toString()));
        assertEquals("周先生", ((EditText) correction.findViewById(R.id.correction_et_contact)).getText().toString());
        name.setText(" ");
        tap(correction, R.id.correction_btn_submit);
        waitFor(() -> "门店名称不能为空".equals(ShadowToast.getTextOfLatestToast()));
        name.setText("武林小卖部(武林路店)");
        tap(correction, R.id.correction_btn_submit);
        waitFor(correction::isFinishing);
        Store.Customer c = server.store().customers.stream().filter(x -> x.storeId == 3003).findFirst().get();
        assertEquals("武林小卖部(武林路店)", c.storeName);
        assertEquals(30.2741, c.latitude, 1e-9); // moved to where the salesman stands

        shadowOf(store).receiveResult(correction.getIntent(), Activity.RESULT_OK, shadowOf(correction).getResultIntent());
        assertEquals("签到  14:10", text(store, R.id.fx_act_task_signtime)); // signed in there today already
    }

    @Test
    public void nearbyLeadOpensTheStoreScreenToAddIt() {
        login("zhangsan", "123456");
        NearBusinessActivity near = module("附近商机", NearBusinessActivity.class);
        StroeActivity store = open(rows(near), "文三路烟酒店");
        assertEquals(View.GONE, store.findViewById(R.id.fx_act_stroe_sign_top).getVisibility());
        assertEquals(View.GONE, store.findViewById(R.id.fx_act_store_lyt_bottombar).getVisibility());
        assertEquals("杭州市文三路10号", text(store, R.id.fx_act_stroe_near_name));
        tap(store, R.id.fx_act_stroe_near_newadd);
        CustomerInfoActivity add = startNext(CustomerInfoActivity.class);
        assertEquals("new", add.getIntent().getStringExtra("from"));
        assertEquals(7001, add.getIntent().getIntExtra("storeId", 0));
    }

    @Test
    public void storeScreenEntriesAndAVisitPhoto() {
        login("zhangsan", "123456");
        StroeActivity store = open(rows(module("我的客户", MyClientActivity.class)), "西湖便利店");
        tap(store, R.id.frm_bbtm_lyt1);
        startNext(RebateGoodsActivity.class);
        tap(store, R.id.frm_bbtm_lyt4); // the untreated goods are counted for the car salesman (user type 4) only
        assertEquals("没有未处理的商品!", ShadowToast.getTextOfLatestToast());

        tap(store, R.id.frm_bbtm_lyt2);
        PictureActivity photos = startNext(PictureActivity.class);
        tap(photos, R.id.new_header_right); // 拍照
        Intent camera = shadowOf(photos).getNextStartedActivity();
        while (!MediaStore.ACTION_IMAGE_CAPTURE.equals(camera.getAction())) { // past the permission requests
            camera = shadowOf(photos).getNextStartedActivity();
        }
        shadowOf(photos).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        ListView taken = (ListView) photos.findViewById(R.id.pending_photos_list);
        assertEquals(1, taken.getAdapter().getCount());
        tap(photos, R.id.pending_photos_upload);
        waitFor(() -> taken.getAdapter().getCount() == 0);
        assertEquals(3001, StoreVisitRpc.photos(server.store()).get(0).storeId);
    }

    private static ListAdapter goods(Activity a) {
        return ((PullToRefreshListView) a.findViewById(R.id.one_type_goods)).getRefreshableView().getAdapter();
    }

    private static View goodsRow(Activity a, int pos) {
        ListView list = ((PullToRefreshListView) a.findViewById(R.id.one_type_goods)).getRefreshableView();
        return list.getAdapter().getView(pos, null, list);
    }

    /** The older 报库存 and 下订单 of the store screen: the store's stock reported, an order of the store's goods submitted. */
    @Test
    public void olderStockReportAndOrderFromTheStoreScreen() {
        login("zhangsan", "123456");
        StroeActivity store = open(rows(module("我的客户", MyClientActivity.class)), "西湖便利店");
        tap(store, R.id.fx_act_task_stock);
        ReportStorkActivity report = startNext(ReportStorkActivity.class);
        waitFor(() -> goods(report) != null && goods(report).getCount() == 1);
        tap(report, R.id.tv_gonext);
        assertEquals("没有报库存的商品！", ShadowToast.getTextOfLatestToast());
        View water = goodsRow(report, 0);
        water.findViewById(R.id.report_stork_stock_plus).performClick();
        water.findViewById(R.id.report_stork_stock_plus).performClick();
        water.findViewById(R.id.report_stork_saled_plus).performClick();
        int before = server.store().stockReports.size();
        tap(report, R.id.tv_gonext);
        waitFor(report::isFinishing);
        Store.StockReport line = server.store().stockReports.get(before);
        assertEquals(3001, line.storeId);
        assertEquals(2, line.stockQty);
        assertEquals(1, line.saledQty);

        tap(store, R.id.frm_bbtm_lyt0);
        OrderGoodsActivity order = startNext(OrderGoodsActivity.class);
        waitFor(() -> goods(order) != null && goods(order).getCount() == 1); // what the store ordered before
        goodsRow(order, 0).findViewById(R.id.fx_plus_pack_img).performClick();
        EditText search = (EditText) order.findViewById(R.id.search_bar_txt_name);
        search.setText("饼干");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> goods(order).getCount() == 1 && "苏打饼干100g".equals(((TextView) goodsRow(order, 0).findViewById(R.id.wsc_item_goods_name_tv)).getText().toString()));
        goodsRow(order, 0).findViewById(R.id.fx_plus_bulk_img).performClick();
        goodsRow(order, 0).findViewById(R.id.fx_plus_bulk_img).performClick();
        assertEquals("总价：¥57.00", text(order, R.id.cx_mycustomer_amount));
        tap(order, R.id.next);
        OrderDetailsActivity details = startNext(OrderDetailsActivity.class);
        tap(details, R.id.submmit);
        waitStarted();
        OrderCompleteActivity done = startNext(OrderCompleteActivity.class);
        Store.Order stored = server.store().orders.get(server.store().orders.size() - 1);
        assertEquals(3001, stored.storeId);
        assertEquals(57, stored.value(), 0.001);
        assertEquals("订单号：" + stored.sheetId, text(done, R.id.tv_sheed_id));
    }

    @Test
    public void terminalBusinessSellsFromTheCarStock() {
        login("zhangsan", "123456");
        StroeActivity store = open(rows(module("我的客户", MyClientActivity.class)), "西湖便利店");
        tap(store, R.id.frm_bbtm_lyt3);
        TerminalBusinessActivity sale = startNext(TerminalBusinessActivity.class);
        ListView goods = (ListView) sale.findViewById(R.id.untreatedgoods_listview);
        waitFor(() -> goods.getAdapter() != null);
        assertEquals(2, goods.getAdapter().getCount()); // 矿泉水550ml and 原味薯片70g are in 车销仓A
        assertEquals("种类数:0", text(sale, R.id.untreatedgoods_bottom_text_count));

        goods.performItemClick(null, 0, 0);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.gdi_et_pack_qty)).setText("2");
        ShadowDialog.getLatestDialog().findViewById(R.id.gdi_btn_ok).performClick();
        assertEquals("库存不足，库存24瓶", ShadowToast.getTextOfLatestToast()); // one case is in the car
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.gdi_et_pack_qty)).setText("");
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.gdi_et_bulk_qty)).setText("6");
        ShadowDialog.getLatestDialog().findViewById(R.id.gdi_btn_ok).performClick();
        assertEquals("种类数:1", text(sale, R.id.untreatedgoods_bottom_text_count));
        assertEquals("销售：¥12.00", text(sale, R.id.tv_saled_amount));

        int before = server.store().carSaleOrders.size();
        tap(sale, R.id.untreatedgoods_bottom_text_gonext);
        waitFor(sale::isFinishing);
        Store.CarSaleOrder order = server.store().carSaleOrders.get(before);
        assertEquals(3001, order.storeId);
        assertEquals(6, order.lines.get(0).bulkQty);
        assertEquals(18.0, server.store().carStocks.get(5).goods.get(4001), 0);
    }
}
