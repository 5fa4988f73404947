package com.torvodor.yoop.zdbvender.business.mycustomer;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.HomePageActivty;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.goods.GoodsDetailsActivity;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.myclient.MyClientListActivity;
import com.torvodor.yoop.zdbvender.business.mycustomer.ui.OrderGoodsChooseActivity;
import com.torvodor.yoop.zdbvender.business.mycustomer.ui.OrderGoodsConfirmActivity;
import com.torvodor.yoop.zdbvender.business.ordermanagement.OrderActivity;
import com.torvodor.yoop.zdbvender.business.pendingsheet.view.PendingOrderActivity;
import com.torvodor.yoop.zdbvender.business.store.StoreMenuActivity;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshListView;
import com.torvodor.yoop.zdbvender.home.HomeTestBase;
import com.torvodor.yoop.zdbvender.sqlite.ordercache.OrderCacheHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

import static com.torvodor.yoop.zdbvender.business.mycustomer.ReportOrderTest.rows;
import static com.torvodor.yoop.zdbvender.business.mycustomer.ReportOrderTest.search;
import static com.torvodor.yoop.zdbvender.business.mycustomer.ReportOrderTest.text;
import static com.torvodor.yoop.zdbvender.business.mycustomer.ReportOrderTest.waitStarted;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 下单: from 我的客户's store menu, goods entered, the order kept as a draft, reopened from 待提交单据, submitted and listed in 订单管理. */
@RunWith(RobolectricTestRunner.class)
public class OrderGoodsTest extends HomeTestBase {

    /** Taps the home's module, dropping what the home started before. */
    private static void tapModule(HomePageActivty home, int grid, String name) {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        GridView view = (GridView) home.findViewById(grid);
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            if (name.equals(((TextView) view.getAdapter().getView(i, null, view).findViewById(R.id.item_home_menu_name)).getText().toString())) {
                shadowOf(view).performItemClick(i);
            }
        }
    }

    /** 我的客户 on the workbench, then the nearest store (西湖便利店): its menu; then the menu's entry. */
    public static StoreMenuActivity openFromMyClients(HomePageActivty home, int group, String entry) {
        tapModule(home, R.id.act_home_gv_general, "我的客户");
        MyClientListActivity clients = startNext(MyClientListActivity.class);
        ListView stores = ((PullToRefreshListView) clients.findViewById(R.id.myclientlist_pulllistview)).getRefreshableView();
        waitFor(() -> stores.getAdapter() != null && stores.getAdapter().getCount() > 0);
        stores.performItemClick(null, 0, 0);
        StoreMenuActivity menu = startNext(StoreMenuActivity.class);
        assertEquals("西湖便利店", ((TextView) menu.findViewById(R.id.new_header_title)).getText().toString());
        tapEntry(menu, group, entry);
        return menu;
    }

    private static void tapEntry(StoreMenuActivity menu, int group, String entry) {
        GridView g = (GridView) menu.findViewById(group);
        for (int p = 0; p < g.getCount(); p++) {
            if (entry.equals(g.getItemAtPosition(p))) {
                g.performItemClick(null, p, p);
            }
        }
    }

    /** Types packs and units into the entry dialog that the chooser opened for a goods and confirms. */
    private static void enter(String packs, String units) {
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.gdi_et_pack_qty)).setText(packs);
        ((EditText) d.findViewById(R.id.gdi_et_bulk_qty)).setText(units);
        d.findViewById(R.id.gdi_btn_ok).performClick();
    }

    /** Waits for the entry dialog (not a progress dialog) opened after the given one. */
    private static void waitForDialog(Dialog before) {
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.gdi_btn_ok) != null);
    }

    private static String shown(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Opens 商品详情 from the chooser's first row and reads the promotions it shows for the store. */
    private static String promotionsOfFirstRow(Activity chooser) {
        rows(chooser, R.id.ordergoodschoose_listview_goods).getChildAt(0).findViewById(R.id.item_choose_goods_image_detils).performClick();
        GoodsDetailsActivity details = startNext(GoodsDetailsActivity.class);
        waitFor(() -> !shown(details, R.id.goods_details_prom).isEmpty());
        return shown(details, R.id.goods_details_prom);
    }

    @Test
    public void orderKeptAsADraftIsReopenedSubmittedAndListed() {
        HomePageActivty home = login("zhangsan", "123456");
        StoreMenuActivity menu = openFromMyClients(home, R.id.act_storemenu_gv_fx, "下单");
        OrderGoodsChooseActivity chooser = startNext(OrderGoodsChooseActivity.class);
        waitFor(() -> rows(chooser, R.id.ordergoodschoose_listview_goods).getChildCount() == 1
                && rows(chooser, R.id.ordergoodschoose_listview_goods).getChildAt(0).findViewById(R.id.tv_norecord) == null);
        assertEquals("矿泉水550ml", text(rows(chooser, R.id.ordergoodschoose_listview_goods), 0, R.id.item_choose_goods_text_goodsname));
        assertEquals("促销：\n矿泉水满24瓶减5元：满24瓶减¥5", promotionsOfFirstRow(chooser));

        Dialog before = ShadowDialog.getLatestDialog();
        rows(chooser, R.id.ordergoodschoose_listview_goods).getChildAt(0).performClick();
        waitForDialog(before);
        enter("30", ""); // more than the stock holds: refused, the dialog stays
        assertEquals("库存不足，库存500瓶", ShadowToast.getTextOfLatestToast());
        enter("1", "6");
        assertEquals("48*1箱+2*6瓶=¥60.00", text(rows(chooser, R.id.ordergoodschoose_listview_goods), 0, R.id.item_choose_goods_text_sales));
        chooser.findViewById(R.id.ordergoodschoose_text_save).performClick();
        assertEquals("保存成功！请在【待处理单据】中继续处理单据!", ShadowToast.getTextOfLatestToast());
        assertEquals(true, chooser.isFinishing());

        tapEntry(menu, R.id.act_storemenu_gv_fx, "待处理单据");
        PendingOrderActivity pending = startNext(PendingOrderActivity.class);
        ListView sheets = (ListView) pending.findViewById(R.id.pending_order_list);
        assertEquals("商品数：1  金额：60.00", ((TextView) sheets.getAdapter().getView(0, null, sheets)
                .findViewById(R.id.item_pending_order_total)).getText().toString());
        shadowOf(sheets).performItemClick(0);
        waitStarted();
        OrderGoodsChooseActivity again = startNext(OrderGoodsChooseActivity.class);
        assertEquals("60.00", shown(again, R.id.ordergoodschoose_text_amount)); // 已订商品 with the draft's line
        assertEquals("48*1箱+2*6瓶=¥60.00", text(rows(again, R.id.ordergoodschoose_listview_goods), 0, R.id.item_choose_goods_text_sales));
        before = ShadowDialog.getLatestDialog();
        search(again, "饼干"); // one hit: its entry opens at once
        waitForDialog(before);
        enter("", "10");
        assertEquals("种类数：2", shown(again, R.id.ordergoodschoose_text_goodsqty));
        assertEquals("苏打饼干100g", text(rows(again, R.id.ordergoodschoose_listview_goods), 0, R.id.item_choose_goods_text_goodsname));
        assertEquals("暂无促销", promotionsOfFirstRow(again)); // its combination with 绿茶 is no promotion of its own

        int found = rows(again, R.id.ordergoodschoose_listview_goods).getAdapter().getItemCount();
        again.findViewById(R.id.ordergoodschoose_text_gonext).performClick();
        OrderGoodsConfirmActivity confirm = startNext(OrderGoodsConfirmActivity.class);
        assertEquals(found, rows(again, R.id.ordergoodschoose_listview_goods).getAdapter().getItemCount()); // still the search's 饼干 alone, not the saved lines
        assertEquals("合计：105.00  种类数：2", shown(confirm, R.id.confirm_total));
        confirm.findViewById(R.id.confirm_submit).performClick();
        waitFor(confirm::isFinishing);
        Store.Order stored = server.store().orders.get(server.store().orders.size() - 1);
        assertEquals(3001, stored.storeId);
        assertEquals(2, stored.lines.size());
        assertEquals(105, stored.value(), 0.001);
        assertEquals(0, new OrderCacheHelper(RuntimeEnvironment.getApplication()).getOrderCacheList(Session.instance().getUser().getEid(),
                Session.instance().getUser().getUserId(), -1, -1).size()); // the draft is gone

        tapModule(home, R.id.act_home_gv_fx, "订单管理");
        OrderActivity orders = startNext(OrderActivity.class);
        waitFor(() -> {
            ListAdapter rows = ((PullToRefreshListView) orders.findViewById(R.id.order_pulllistview)).getRefreshableView().getAdapter();
            for (int i = 0; rows != null && i < rows.getCount(); i++) { // newest first: before 10:05 the seed's order of today leads
                if ((stored.sheetId + "(张三)").equals(((TextView) rows.getView(i, null, null)
                        .findViewById(R.id.item_order_text_sheetid)).getText().toString())) {
                    return true;
                }
            }
            return false;
        });
    }
}
