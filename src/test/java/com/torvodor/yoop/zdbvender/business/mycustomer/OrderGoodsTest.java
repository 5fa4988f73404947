package com.torvodor.yoop.zdbvender.business.mycustomer;

import android.content.Intent;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.entity.MapBean;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshListView;
import com.torvodor.yoop.zdbvender.home.HomeTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Store;

import static org.junit.Assert.assertEquals;

/** 代客订货: goods are picked for a store, summed up, and the order is submitted and stored. */
@RunWith(RobolectricTestRunner.class)
public class OrderGoodsTest extends HomeTestBase {

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static View row(OrderGoodsActivity a, int pos) {
        ListView list = ((PullToRefreshListView) a.findViewById(R.id.one_type_goods)).getRefreshableView();
        return list.getAdapter().getView(pos, null, list);
    }

    private static ListAdapter rows(OrderGoodsActivity a) {
        ListAdapter adapter = ((PullToRefreshListView) a.findViewById(R.id.one_type_goods)).getRefreshableView().getAdapter();
        return adapter;
    }

    @Test
    public void takesAnOrderForTheStore() {
        login("zhangsan", "123456");
        MapBean store = new MapBean();
        store.setStoreId(3001);
        store.setStoreName("西湖便利店");
        store.setContact("陈老板");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderGoodsActivity.class)
                .putExtra("storeBean", (Parcelable) store).putExtra("from", "StroeActivity");
        final OrderGoodsActivity a = Robolectric.buildActivity(OrderGoodsActivity.class, intent).setup().get();
        waitFor(() -> rows(a) != null && rows(a).getCount() == 1); // what the store ordered before
        assertEquals("矿泉水550ml", text(row(a, 0), R.id.wsc_item_goods_name_tv));
        row(a, 0).findViewById(R.id.fx_plus_pack_img).performClick();
        assertEquals("总价：¥48.00", text(a.getWindow().getDecorView(), R.id.cx_mycustomer_amount));

        EditText search = (EditText) a.findViewById(R.id.search_bar_txt_name);
        search.setText("饼干");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> rows(a).getCount() == 1 && text(row(a, 0), R.id.wsc_item_goods_name_tv).equals("苏打饼干100g"));
        View biscuits = row(a, 0);
        biscuits.findViewById(R.id.fx_plus_bulk_img).performClick();
        biscuits.findViewById(R.id.fx_plus_bulk_img).performClick();
        assertEquals("总价：¥57.00", text(a.getWindow().getDecorView(), R.id.cx_mycustomer_amount));
        assertEquals("种类数：2", text(a.getWindow().getDecorView(), R.id.cx_mycustomer_total_category));

        a.findViewById(R.id.next).performClick();
        final OrderDetailsActivity details = startNext(OrderDetailsActivity.class);
        assertEquals(2, ((ListView) details.findViewById(R.id.good_list)).getAdapter().getCount());
        details.findViewById(R.id.submmit).performClick();
        waitFor(OrderGoodsTest::shadowNext);
        OrderCompleteActivity done = startNext(OrderCompleteActivity.class);
        assertEquals("¥57.00", text(done.getWindow().getDecorView(), R.id.order_account));

        Store.Order stored = server.store().orders.get(server.store().orders.size() - 1);
        assertEquals(3001, stored.storeId);
        assertEquals(2, stored.lines.size());
        assertEquals(57, stored.value(), 0.001);
        assertEquals("订单号：" + stored.sheetId, text(done.getWindow().getDecorView(), R.id.tv_sheed_id));
    }

    private static boolean shadowNext() {
        android.content.Intent next = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        return next != null && next.getComponent() != null;
    }
}
