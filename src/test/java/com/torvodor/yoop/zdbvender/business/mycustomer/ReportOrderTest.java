package com.torvodor.yoop.zdbvender.business.mycustomer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.entity.MapBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.ui.GoodsCombinationOfPreferentialDetailsActivity;
import com.torvodor.yoop.zdbvender.business.mycustomer.ui.ReportChooseGoodsAct;
import com.torvodor.yoop.zdbvender.business.mycustomer.ui.ReportOrderChooseActivity;
import com.torvodor.yoop.zdbvender.business.mycustomer.ui.ReportOrderConfirmActivity;
import com.torvodor.yoop.zdbvender.business.mycustomer.ui.ReportOrderGoodsEditActivity;
import com.torvodor.yoop.zdbvender.business.reportordermangement.ReportOrderListActivity;
import com.torvodor.yoop.zdbvender.business.store.StoreMenuActivity;
import com.torvodor.yoop.zdbvender.home.HomeTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * 报单: from the store menu, four goods chosen and entered (single promotions, one with a gift, and a
 * combination among them), the report submitted and read back in 业务报单管理 at the total the chooser and confirm show,
 * its details' lines (a promotion's gift under 促销赠送 alone) as confirm showed them.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportOrderTest extends HomeTestBase {

    public static MapBean store() {
        MapBean bean = new MapBean();
        bean.setStoreId(3001);
        bean.setStoreName("西湖便利店");
        bean.setContact("陈老板");
        bean.setTelephone("13700000001");
        bean.setStoreAddress("杭州市西湖区文三路100号");
        bean.setSource(1);
        return bean;
    }

    /** Opens the store menu of 西湖便利店 and taps the 访销 entry. */
    public static StoreMenuActivity tapVisitSale(String entry) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), StoreMenuActivity.class).putExtra("MapBean", (Parcelable) store());
        StoreMenuActivity menu = Robolectric.buildActivity(StoreMenuActivity.class, i).setup().get();
        GridView g = (GridView) menu.findViewById(R.id.act_storemenu_gv_fx);
        for (int p = 0; p < g.getCount(); p++) {
            if (entry.equals(g.getItemAtPosition(p))) {
                g.performItemClick(null, p, p);
            }
        }
        return menu;
    }

    /** Lays the list out tall enough that every row is bound. */
    public static RecyclerView rows(Activity a, int id) {
        RecyclerView list = (RecyclerView) a.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 8000);
        return list;
    }

    public static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    public static void search(Activity a, String words) {
        EditText box = (EditText) a.findViewById(R.id.search_bar_txt_name);
        box.setText(words);
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    /** Waits until the app starts a screen, dropping the permission requests (no component) met on the way. */
    private static void awaitScreen() {
        waitFor(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            if (next != null && next.getComponent() == null) {
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return false;
            }
            return next != null;
        });
    }

    /** Waits until the app has started a screen (a permission request or the like is passed over). */
    public static void waitStarted() {
        waitFor(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            if (next != null && next.getComponent() == null) {
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return false;
            }
            return next != null;
        });
    }

    /** Enters packs and units in the goods edit screen the chooser opened and hands its result back. */
    public static void enter(ReportOrderChooseActivity chooser, String packs, String units) {
        waitStarted();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        ReportOrderGoodsEditActivity edit = startNext(ReportOrderGoodsEditActivity.class);
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.gdi_et_pack_qty)).setText(packs);
        ((EditText) d.findViewById(R.id.gdi_et_bulk_qty)).setText(units);
        d.findViewById(R.id.gdi_btn_ok).performClick();
        waitFor(edit::isFinishing); // once the goods' promotions are back
        shadowOf(chooser).receiveResult(started, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
    }

    /** A line's 小计, 促 tag, 赠送 and 促销赠送 as shown (a hidden row as null). */
    private static List<Object> line(RecyclerView list, int row) {
        View v = list.getChildAt(row);
        return Arrays.<Object>asList(text(list, row, R.id.tv_total), v.findViewById(R.id.tv_goods_prom_tag).getVisibility(),
                v.findViewById(R.id.item_ordergoodsconfirm_linlayout_giftinfo).isShown() ? text(list, row, R.id.item_choose_goods_text_gift) : null,
                v.findViewById(R.id.item_goodslist_promgift_view).isShown() ? text(list, row, R.id.item_choose_goods_text_charge) : null);
    }

    @Test
    public void reportOrderWithPromotionsIsSubmittedAndListedAtItsTotal() {
        login("zhangsan", "123456");
        tapVisitSale("报单");
        final ReportOrderChooseActivity chooser = startNext(ReportOrderChooseActivity.class);
        waitFor(() -> rows(chooser, R.id.ordergoodschoose_listview_goods).getChildCount() == 1
                && rows(chooser, R.id.ordergoodschoose_listview_goods).getChildAt(0).findViewById(R.id.tv_norecord) == null);
        RecyclerView list = rows(chooser, R.id.ordergoodschoose_listview_goods);
        assertEquals("矿泉水550ml", text(list, 0, R.id.item_choose_goods_text_goodsname)); // the store's often-bought goods

        chooser.findViewById(R.id.ordergoodschoose_text_gonext).performClick();
        assertEquals("您没有选择任何商品!", ShadowToast.getTextOfLatestToast());

        search(chooser, "绿茶"); // one hit: its entry opens at once
        awaitScreen();
        enter(chooser, "1", "");
        search(chooser, "饼干");
        awaitScreen();
        enter(chooser, "", "10");
        search(chooser, "矿泉水"); // a goods out of the combination, entered after it
        awaitScreen();
        enter(chooser, "1", "6");
        assertEquals("1箱6瓶", text(rows(chooser, R.id.ordergoodschoose_listview_goods), 0, R.id.item_choose_goods_text_sales));
        search(chooser, "薯片"); // 满10袋送1袋: a gift
        awaitScreen();
        enter(chooser, "", "10");
        assertEquals("种类数：4", ((TextView) chooser.findViewById(R.id.ordergoodschoose_text_goodsqty)).getText().toString());
        // 217.50 less 5.00 (矿泉水 per 24 bottles) and the tea-and-biscuit combination's 3.00
        assertEquals("209.50", ((TextView) chooser.findViewById(R.id.ordergoodschoose_text_amount)).getText().toString());
        chooser.findViewById(R.id.ll_report_order_giftmsg_layout).performClick();
        ListView combination = (ListView) startNext(GoodsCombinationOfPreferentialDetailsActivity.class).findViewById(R.id.sheet_list);
        assertEquals("      苏打饼干100g", combination.getItemAtPosition(2));

        chooser.findViewById(R.id.ordergoodschoose_text_gonext).performClick();
        final ReportOrderConfirmActivity confirm = startNext(ReportOrderConfirmActivity.class);
        assertEquals("合计：209.50  优惠：8.00  种类数：4", ((TextView) confirm.findViewById(R.id.confirm_total)).getText().toString());
        RecyclerView lines = rows(confirm, R.id.confirm_goods);
        assertEquals("5.00元", text(lines, 2, R.id.item_goodslist_promfavorable)); // 矿泉水's single promotion
        List<Object> shown = new ArrayList<>(); // each line's 小计, 促 tag, 赠送 and 促销赠送
        for (int i = 0; i < 4; i++) {
            shown.addAll(line(lines, i));
        }
        assertEquals("1.0个", text(lines, 3, R.id.item_choose_goods_text_charge)); // 薯片's gift
        confirm.findViewById(R.id.confirm_add).performClick(); // 费用商品: a goods and its charge type, then the quantity
        Intent asked = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        final ReportChooseGoodsAct pick = startNext(ReportChooseGoodsAct.class);
        final ListView cats = (ListView) pick.findViewById(R.id.ordergoodschoose_listview_goodscategory);
        waitFor(() -> cats.getCount() == 8);
        cats.performItemClick(null, 7, 7); // 调味品: 酱油, not on the order
        waitFor(() -> rows(pick, R.id.ordergoodschoose_listview_goods).getChildCount() == 1
                && rows(pick, R.id.ordergoodschoose_listview_goods).getChildAt(0).findViewById(R.id.tv_norecord) == null);
        rows(pick, R.id.ordergoodschoose_listview_goods).getChildAt(0).performClick();
        final Dialog types = ShadowDialog.getLatestDialog();
        final ViewGroup boxes = (ViewGroup) types.findViewById(R.id.ly_checkbox_wrap);
        waitFor(() -> boxes.getChildCount() == 4);
        ((CheckBox) boxes.getChildAt(0)).setChecked(true);
        types.findViewById(R.id.dlg_choose_bt1).performClick();
        shadowOf(confirm).receiveResult(asked, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        Dialog qty = ShadowDialog.getLatestDialog();
        ViewGroup box = (ViewGroup) qty.findViewById(R.id.dialog_ll_content);
        ((EditText) box.getChildAt(box.getChildCount() - 1)).setText("5");
        qty.findViewById(R.id.dialog_btn_ok).performClick();
        assertEquals("费用：陈列费 5瓶 ¥49.00", ((TextView) confirm.findViewById(R.id.confirm_charges)).getText().toString());
        ((EditText) confirm.findViewById(R.id.confirm_notes)).setText("周末送");
        confirm.findViewById(R.id.confirm_submit).performClick();
        waitFor(confirm::isFinishing);
        assertEquals(true, chooser.isFinishing());
        Store.Order stored = null;
        for (Store.Order o : server.store().orders) {
            stored = "report".equals(o.kind) && "周末送".equals(o.note) ? o : stored;
        }
        assertEquals(4, stored.lines.size());
        assertEquals(10, stored.lines.get(1).bulkQty);
        assertEquals(1, stored.lines.get(3).giftQty); // 薯片 as given away
        assertEquals(209.5, stored.value(), 0.001);

        final ReportOrderListActivity reports = Robolectric.buildActivity(ReportOrderListActivity.class).setup().get();
        waitFor(() -> rows(reports, R.id.report_order_list).getChildCount() == 3);
        RecyclerView listed = rows(reports, R.id.report_order_list);
        assertEquals("单号：" + stored.sheetId + "  " + stored.date, text(listed, 0, R.id.item_report_order_sheet));
        assertEquals("商品数：4  金额：209.50", text(listed, 0, R.id.item_report_order_total));
        listed.getChildAt(0).performClick();
        final ReportOrderConfirmActivity details = startNext(ReportOrderConfirmActivity.class);
        waitFor(() -> rows(details, R.id.confirm_goods).getChildCount() == 4
                && rows(details, R.id.confirm_goods).getChildAt(2).findViewById(R.id.item_goodslist_promfavorable_view).isShown());
        RecyclerView read = rows(details, R.id.confirm_goods);
        assertEquals("苏打饼干100g", text(read, 1, R.id.item_choose_goods_text_goodsname));
        assertEquals("5.00元", text(read, 2, R.id.item_goodslist_promfavorable)); // each line as confirm showed it
        List<Object> readBack = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            readBack.addAll(line(read, i));
        }
        assertEquals(shown, readBack);
        assertEquals("合计：209.50  优惠：8.00  种类数：4", ((TextView) details.findViewById(R.id.confirm_total)).getText().toString());
        assertEquals("费用：陈列费 5瓶 ¥49.00", ((TextView) details.findViewById(R.id.confirm_charges)).getText().toString());
        assertEquals(View.GONE, details.findViewById(R.id.confirm_submit).getVisibility());
    }
}
