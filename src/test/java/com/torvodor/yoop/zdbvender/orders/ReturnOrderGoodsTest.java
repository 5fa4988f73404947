package com.torvodor.yoop.zdbvender.orders;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.returnorder.ReturnOrderActivity;
import com.torvodor.yoop.zdbvender.business.returnorder.ReturnOrderDetailsActivity;
import com.torvodor.yoop.zdbvender.business.returnreportmangement.view.ReturnOrderChoosenActivity;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshListView;
import com.torvodor.yoop.zdbvender.home.HomeTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 退货单: goods added to a return order awaiting approval, through 商品选择, then approved with them. */
@RunWith(RobolectricTestRunner.class)
public class ReturnOrderGoodsTest extends HomeTestBase {

    private static ListAdapter rows(ReturnOrderChoosenActivity a) {
        return ((PullToRefreshListView) a.findViewById(R.id.one_type_goods)).getRefreshableView().getAdapter();
    }

    private static View row(ReturnOrderChoosenActivity a, int position) {
        return rows(a).getView(position, null, null);
    }

    /** Searches the goods and sets the quantity of the first hit in the row's pack or bulk box. */
    private static void returnGoods(ReturnOrderChoosenActivity chooser, String words, int box, String qty) {
        EditText search = (EditText) chooser.findViewById(R.id.search_bar_txt_name);
        search.setText(words);
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> rows(chooser) != null && rows(chooser).getCount() == 1
                && ((TextView) row(chooser, 0).findViewById(R.id.return_choose_goods_name)).getText().toString().contains(words));
        row(chooser, 0).findViewById(box).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        LinearLayout content = (LinearLayout) d.findViewById(R.id.dialog_ll_content);
        ((EditText) content.getChildAt(content.getChildCount() - 1)).setText(qty);
        d.findViewById(R.id.dialog_btn_ok).performClick();
    }

    @Test
    public void goodsAreAddedToAPendingReturnOrderAndApproved() {
        login("zhangsan", "123456");
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        ReturnOrderActivity screen = Robolectric.buildActivity(ReturnOrderActivity.class).setup().get();
        ListView orders = ((PullToRefreshListView) screen.findViewById(R.id.order_pulllistview)).getRefreshableView();
        waitFor(() -> orders.getAdapter() != null && orders.getAdapter().getCount() == 2);
        orders.getAdapter().getView(1, null, null).findViewById(R.id.item_order_rellayout).performClick(); // the pending one
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        ReturnOrderDetailsActivity details = startNext(ReturnOrderDetailsActivity.class);

        details.findViewById(R.id.returnorderdetails_text_addgoods).performClick();
        Intent asked = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        ReturnOrderChoosenActivity chooser = startNext(ReturnOrderChoosenActivity.class);
        assertEquals(2, rows(chooser).getCount()); // the order's own goods
        returnGoods(chooser, "矿泉水", R.id.return_choose_goods_pack, "1");
        returnGoods(chooser, "绿茶", R.id.return_choose_goods_bulk, "3");
        chooser.findViewById(R.id.tv_gonext).performClick();
        shadowOf(details).receiveResult(asked, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());

        ListView lines = (ListView) details.findViewById(R.id.returnorderdetails_listview);
        assertEquals(4, lines.getAdapter().getCount());
        assertEquals("¥88.50", ((TextView) details.findViewById(R.id.returnorderdetails_text_payValue)).getText().toString());
        details.findViewById(R.id.returnorderdetails_bottom_button2).performClick();
        waitFor(details::isFinishing);
        Store.Order stored = server.store().order(20260105101L);
        assertEquals(1, stored.status);
        assertEquals(4, stored.lines.size());
        assertEquals(1, stored.lines.get(2).packQty);
        assertEquals(3, stored.lines.get(3).bulkQty);
    }
}
