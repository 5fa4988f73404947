package com.torvodor.yoop.zdbvender.business.junkmanagement;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.junkmanagement.ui.JunkGoodsChooseActivity;
import com.torvodor.yoop.zdbvender.business.junkmanagement.ui.JunkGoodsInputActivity;
import com.torvodor.yoop.zdbvender.business.junkmanagement.ui.JunkOrderConfirmActivity;
import com.torvodor.yoop.zdbvender.business.junkmanagement.ui.JunkOrderListActivity;
import com.torvodor.yoop.zdbvender.home.HomeTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

import static com.torvodor.yoop.zdbvender.business.mycustomer.ReportOrderTest.rows;
import static com.torvodor.yoop.zdbvender.business.mycustomer.ReportOrderTest.search;
import static com.torvodor.yoop.zdbvender.business.mycustomer.ReportOrderTest.tapVisitSale;
import static com.torvodor.yoop.zdbvender.business.mycustomer.ReportOrderTest.text;
import static com.torvodor.yoop.zdbvender.business.mycustomer.ReportOrderTest.waitStarted;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 旧货: goods taken back from the store menu's store, submitted, read back in 旧货单管理 and added to there. */
@RunWith(RobolectricTestRunner.class)
public class JunkOrderTest extends HomeTestBase {

    /** Types the quantity into the input screen that the given screen opened and hands the result back. */
    public static void input(Activity opener, String packs, String units) {
        waitStarted();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        JunkGoodsInputActivity in = startNext(JunkGoodsInputActivity.class);
        ((EditText) in.findViewById(R.id.junk_input_pack)).setText(packs);
        ((EditText) in.findViewById(R.id.junk_input_bulk)).setText(units);
        in.findViewById(R.id.junk_input_ok).performClick();
        shadowOf(opener).receiveResult(started, shadowOf(in).getResultCode(), shadowOf(in).getResultIntent());
    }

    public static void waitForRows(Activity a, int id, String first) {
        waitFor(() -> rows(a, id).getChildCount() > 0 && rows(a, id).getChildAt(0).findViewById(R.id.item_choose_goods_text_goodsname) != null
                && first.equals(text(rows(a, id), 0, R.id.item_choose_goods_text_goodsname)));
    }

    @Test
    public void junkOrderWithTwoGoodsIsSubmittedListedAndAddedTo() {
        login("zhangsan", "123456");
        tapVisitSale("旧货");
        final JunkGoodsChooseActivity chooser = startNext(JunkGoodsChooseActivity.class);
        assertEquals("旧货", ((TextView) chooser.findViewById(R.id.new_header_title)).getText().toString());
        waitForRows(chooser, R.id.returngoodschoose_recycler_goods, "矿泉水550ml");

        chooser.findViewById(R.id.returngoodschoose_text_gonext).performClick();
        assertEquals("您没有选择任何商品!", ShadowToast.getTextOfLatestToast());

        rows(chooser, R.id.returngoodschoose_recycler_goods).getChildAt(0).performClick();
        input(chooser, "", "12");
        search(chooser, "薯片"); // one hit: its input opens at once
        input(chooser, "1", "");
        assertEquals("种类数：2", ((TextView) chooser.findViewById(R.id.returngoodschoose_text_goodsqty)).getText().toString());
        assertEquals("144.00", ((TextView) chooser.findViewById(R.id.returngoodschoose_text_amount)).getText().toString());

        chooser.findViewById(R.id.returngoodschoose_text_gonext).performClick();
        final JunkOrderConfirmActivity confirm = startNext(JunkOrderConfirmActivity.class);
        confirm.findViewById(R.id.confirm_submit).performClick();
        waitFor(confirm::isFinishing);
        assertEquals(true, chooser.isFinishing());

        final JunkOrderListActivity list = Robolectric.buildActivity(JunkOrderListActivity.class).setup().get();
        final ListView sheets = (ListView) list.findViewById(R.id.sheet_list);
        waitFor(() -> sheets.getAdapter() != null);
        assertEquals(3, sheets.getAdapter().getCount());
        TextView detail = (TextView) sheets.getAdapter().getView(0, null, sheets).findViewById(R.id.item_sheet_detail);
        assertEquals("商品 2 种  金额 ¥144.00", detail.getText().toString().split("\n")[1]);

        shadowOf(sheets).performItemClick(0);
        final JunkOrderConfirmActivity details = startNext(JunkOrderConfirmActivity.class);
        waitForRows(details, R.id.confirm_goods, "矿泉水550ml");
        assertEquals("原味薯片70g", text(rows(details, R.id.confirm_goods), 1, R.id.item_choose_goods_text_goodsname));
        details.findViewById(R.id.confirm_add).performClick();
        Intent choose = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        final JunkGoodsChooseActivity more = startNext(JunkGoodsChooseActivity.class);
        final ListView tabs = (ListView) more.findViewById(R.id.returngoodschoose_listview_goodscategory);
        waitFor(() -> tabs.getCount() == 8); // 搜索, 常订商品, 新品, 热销, 推荐 and the vendor's three
        search(more, "绿茶"); // one hit: picked at once
        waitFor(more::isFinishing);
        shadowOf(details).receiveResult(choose, shadowOf(more).getResultCode(), shadowOf(more).getResultIntent());
        input(details, "", "3");
        details.findViewById(R.id.confirm_submit).performClick();
        waitFor(details::isFinishing);
        Store.Order stored = server.store().order(Long.parseLong(((TextView) details.findViewById(R.id.confirm_store)).getText().toString().split("：")[1]));
        assertEquals(3, stored.lines.size());
        assertEquals(3, stored.lines.get(2).bulkQty);
    }
}
