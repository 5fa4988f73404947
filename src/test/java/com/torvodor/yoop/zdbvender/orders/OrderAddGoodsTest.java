package com.torvodor.yoop.zdbvender.orders;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.mycustomer.OrderCompleteActivity;
import com.torvodor.yoop.zdbvender.business.mycustomer.OrderDetailsActivity;
import com.torvodor.yoop.zdbvender.business.mycustomer.OrderGoodsActivity;
import com.torvodor.yoop.zdbvender.business.ordermanagement.ManageOrderDetailsActivity;
import com.torvodor.yoop.zdbvender.business.ordermanagement.OrderActivity;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshListView;
import com.torvodor.yoop.zdbvender.home.HomeTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 订单管理: goods added to an order awaiting approval, through 订货商品 from its details; the lines show in the details. */
@RunWith(RobolectricTestRunner.class)
public class OrderAddGoodsTest extends HomeTestBase {

    private static ListAdapter rows(Activity a, int list) {
        return ((PullToRefreshListView) a.findViewById(list)).getRefreshableView().getAdapter();
    }

    private static <T extends Activity> T opened(Class<T> type) {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return startNext(type);
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.wsc_item_goods_name_tv)).getText().toString();
    }

    @Test
    public void goodsAddedToAPendingOrderShowInItsDetails() {
        login("zhangsan", "123456");
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        OrderActivity list = Robolectric.buildActivity(OrderActivity.class).setup().get();
        waitFor(() -> rows(list, R.id.order_pulllistview) != null && rows(list, R.id.order_pulllistview).getCount() == 3);
        rows(list, R.id.order_pulllistview).getView(1, null, null).findViewById(R.id.item_order_rellayout).performClick();
        ManageOrderDetailsActivity details = opened(ManageOrderDetailsActivity.class);
        assertEquals(View.VISIBLE, details.findViewById(R.id.manageorder_bottom).getVisibility()); // 待审核

        details.findViewById(R.id.manageorder_bottom_addgoods).performClick();
        OrderGoodsActivity goods = startNext(OrderGoodsActivity.class);
        waitFor(() -> rows(goods, R.id.one_type_goods) != null && rows(goods, R.id.one_type_goods).getCount() == 2); // the order's goods
        assertEquals("绿茶500ml", name(rows(goods, R.id.one_type_goods).getView(0, null, null)));
        EditText search = (EditText) goods.findViewById(R.id.search_bar_txt_name);
        search.setText("饼干");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> rows(goods, R.id.one_type_goods).getCount() == 1 && "苏打饼干100g".equals(name(rows(goods, R.id.one_type_goods).getView(0, null, null))));
        View biscuits = rows(goods, R.id.one_type_goods).getView(0, null, null);
        biscuits.findViewById(R.id.fx_plus_bulk_img).performClick();
        biscuits.findViewById(R.id.fx_plus_bulk_img).performClick();
        assertEquals("种类数：3", ((TextView) goods.findViewById(R.id.cx_mycustomer_total_category)).getText().toString());

        goods.findViewById(R.id.next).performClick();
        OrderDetailsActivity confirm = startNext(OrderDetailsActivity.class);
        confirm.findViewById(R.id.submmit).performClick();
        OrderCompleteActivity done = opened(OrderCompleteActivity.class);
        assertEquals("订单明细", ((TextView) done.findViewById(R.id.btn_goback_to_store)).getText().toString());
        done.findViewById(R.id.btn_goback_to_store).performClick();
        ManageOrderDetailsActivity again = opened(ManageOrderDetailsActivity.class);
        ListView lines = (ListView) again.findViewById(R.id.manageorder_listview);
        assertEquals(3, lines.getAdapter().getCount());
        Store.Order stored = server.store().orders.get(server.store().orders.size() - 1);
        assertEquals(3, stored.lines.size());
        assertEquals(2, stored.lines.stream().filter(l -> l.goodsId == 4004).findFirst().get().bulkQty); // the biscuits added
    }
}
