package com.torvodor.yoop.zdbvender.business.rebateGoods;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcelable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.entity.MapBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.OrderCompleteActivity;
import com.torvodor.yoop.zdbvender.common.dialog.ChooseStateDialog;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshListView;
import com.torvodor.yoop.zdbvender.common.ui.wheel.WheelView;
import com.torvodor.yoop.zdbvender.home.HomeTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 申请退货: goods the store bought are picked with a reason, summed up, and the return order is stored. */
@RunWith(RobolectricTestRunner.class)
public class RebateGoodsTest extends HomeTestBase {

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static ListAdapter rows(RebateGoodsActivity a) {
        return ((PullToRefreshListView) a.findViewById(R.id.one_type_goods)).getRefreshableView().getAdapter();
    }

    private static View row(RebateGoodsActivity a, int pos) {
        ListView list = ((PullToRefreshListView) a.findViewById(R.id.one_type_goods)).getRefreshableView();
        return list.getAdapter().getView(pos, null, list);
    }

    private RebateGoodsActivity open() {
        login("zhangsan", "123456");
        MapBean store = new MapBean();
        store.setStoreId(3001);
        store.setStoreName("西湖便利店");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RebateGoodsActivity.class)
                .putExtra("storeBean", (Parcelable) store);
        final RebateGoodsActivity a = Robolectric.buildActivity(RebateGoodsActivity.class, intent).setup().get();
        waitFor(() -> rows(a) != null && rows(a).getCount() == 1);
        return a;
    }

    @Test
    public void appliesForAReturn() {
        final RebateGoodsActivity a = open();
        View water = row(a, 0);
        assertEquals("矿泉水550ml", text(water, R.id.wsc_item_goods_name_tv));
        water.findViewById(R.id.fx_plus_pack_img).performClick();
        water.findViewById(R.id.fx_plus_bulk_img).performClick();
        water.findViewById(R.id.fx_item_reason_ll).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ChooseStateDialog);
        Dialog reasons = ShadowDialog.getLatestDialog();
        ListView choices = (ListView) ((LinearLayout) reasons.findViewById(R.id.dialog_ll_content)).getChildAt(0);
        choices.performItemClick(null, 1, 1);
        assertEquals("破损", text(water, R.id.reason_content));
        assertEquals("总价：¥50.00", text(a.getWindow().getDecorView(), R.id.cx_mycustomer_amount));

        a.findViewById(R.id.order_goodsdetail_next_btn).performClick();
        final RebateOrderDetailsActivity details = startNext(RebateOrderDetailsActivity.class);
        assertEquals("退货日期", text(details.getWindow().getDecorView(), R.id.order_deliver_date_tv));
        assertEquals(1, ((ListView) details.findViewById(R.id.good_list)).getAdapter().getCount());
        details.findViewById(R.id.create_orders).performClick();
        waitFor(RebateGoodsActivity.localData::isEmpty); // emptied once the completion screen is started
        OrderCompleteActivity done = startNext(OrderCompleteActivity.class);

        Store.Order stored = server.store().orders.get(server.store().orders.size() - 1);
        assertEquals("ret", stored.kind);
        assertEquals(3001, stored.storeId);
        assertEquals(0, stored.status);
        assertEquals(1, stored.lines.get(0).packQty);
        assertEquals(1, stored.lines.get(0).bulkQty);
        assertEquals(2, stored.lines.get(0).reasonId);
        assertEquals("破损", stored.lines.get(0).note);
        assertEquals("订单号：" + stored.sheetId, text(done.getWindow().getDecorView(), R.id.tv_sheed_id));
    }

    @Test
    public void aPackCountTypedOnTheDetailsCountsInTheTotal() {
        RebateGoodsActivity a = open();
        View water = row(a, 0);
        water.findViewById(R.id.fx_plus_pack_img).performClick();
        water.findViewById(R.id.fx_plus_bulk_img).performClick();
        a.findViewById(R.id.order_goodsdetail_next_btn).performClick();
        RebateOrderDetailsActivity details = startNext(RebateOrderDetailsActivity.class);
        ListView goods = (ListView) details.findViewById(R.id.good_list);
        goods.getAdapter().getView(0, null, goods).findViewById(R.id.fx_pack_qty_number).performClick();
        Dialog count = ShadowDialog.getLatestDialog();
        ((EditText) ((LinearLayout) count.findViewById(R.id.dialog_ll_content)).getChildAt(0)).setText("3");
        count.findViewById(R.id.dialog_btn_ok).performClick();
        assertEquals("总价：¥146.00", text(details.getWindow().getDecorView(), R.id.fx_order_amount)); // 3 cases of 48.00 and a bottle
    }

    @Test
    public void aFlungMonthWheelGivesTheMonthItStopsOn() {
        RebateGoodsActivity a = open();
        row(a, 0).findViewById(R.id.fx_plus_pack_img).performClick();
        a.findViewById(R.id.order_goodsdetail_next_btn).performClick();
        RebateOrderDetailsActivity details = startNext(RebateOrderDetailsActivity.class);
        details.findViewById(R.id.fx_details_date_rl).performClick();
        Dialog dates = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        WheelView month = (WheelView) dates.findViewById(R.id.date_choose_month);
        int rowHeight = ((ViewGroup) month.getChildAt(0)).getChildAt(0).getHeight();
        month.scrollTo(0, 0);
        long t = SystemClock.uptimeMillis();
        month.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
        month.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 90, 0));
        month.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 10, 80, 0));
        month.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 10, 70, 0));
        int atLift = month.getScrollY();
        for (int frame = 0; frame < 200; frame++) { // each frame the screen draws moves the fling on
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            month.computeScroll();
        }
        assertTrue(month.getScrollY() > atLift + rowHeight); // the fling went on past the row under the finger
        assertEquals(month.getSeletedIndex() * rowHeight, month.getScrollY());
        dates.findViewById(R.id.date_choose_ok).performClick();
        assertEquals(String.format("-%02d-", month.getSeletedIndex() + 1),
                text(details.getWindow().getDecorView(), R.id.order_diliver_date).substring(4, 8));
    }

    @Test
    public void nextNeedsAGoodsWithAQuantity() {
        RebateGoodsActivity a = open();
        a.findViewById(R.id.order_goodsdetail_next_btn).performClick();
        assertEquals("没有选择商品！", ShadowToast.getTextOfLatestToast());
    }
}
