package com.torvodor.yoop.zdbvender.business.mycustomer;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.business.entity.OrderDetailsBean;
import com.torvodor.yoop.zdbvender.business.ordermanagement.ManageOrderDetailsActivity;
import com.torvodor.yoop.zdbvender.business.rebateGoods.OrderSuccessBean;
import com.torvodor.yoop.zdbvender.business.rebateGoods.PicBean;
import com.torvodor.yoop.zdbvender.home.HomeTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 订货完成: the created order's result; the button closes the order flow, or, after a re-order, opens the order's details. */
@RunWith(RobolectricTestRunner.class)
public class OrderCompleteTest extends HomeTestBase {

    private static OrderCompleteActivity open(long sheetId, String from) {
        OrderSuccessBean bean = new OrderSuccessBean();
        bean.setSheetId(sheetId);
        bean.setStroeName("西湖便利店");
        bean.setManager("陈老板");
        bean.setManagerMobile("13700000001");
        bean.setAddress("杭州市西湖区文三路100号");
        bean.setPayValue(96);
        PicBean pic = new PicBean();
        pic.setPicUrl("goods/4001.png");
        bean.setItems(Arrays.asList(pic, new PicBean()));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderCompleteActivity.class)
                .putExtra(OrderCompleteActivity.COME_FROM, OrderCompleteActivity.FROM_ORDER_GOODS)
                .putExtra(OrderCompleteActivity.SUCCESS_DETAIL, bean).putExtra("from", from);
        return Robolectric.buildActivity(OrderCompleteActivity.class, intent).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheCreatedOrderAndClosesTheOrderFlow() {
        login("zhangsan", "123456");
        Activity chooser = Robolectric.buildActivity(Activity.class).setup().get();
        TempletApplication.APPLICATION.stack.add(chooser);
        OrderCompleteActivity a = open(20260105001L, "StroeActivity");
        assertEquals("订货完成", text(a, R.id.header_tv_title));
        assertEquals("订单号：20260105001", text(a, R.id.tv_sheed_id));
        assertEquals("西湖便利店", text(a, R.id.order_details_vender_name));
        assertEquals("¥96.00", text(a, R.id.order_account));
        assertEquals(2, ((LinearLayout) a.findViewById(R.id.item_frm_odr_lyt_hsc_img)).getChildCount());
        assertEquals("返回门店", text(a, R.id.btn_goback_to_store));

        a.findViewById(R.id.btn_goback_to_store).performClick();
        assertTrue(chooser.isFinishing() && a.isFinishing());
        assertTrue(TempletApplication.APPLICATION.stack.isEmpty());

        OrderCompleteActivity again = open(20260105001L, null);
        again.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(again.isFinishing() && TempletApplication.APPLICATION.stack.isEmpty());
    }

    @Test
    public void afterAReOrderOpensTheOrdersDetails() {
        login("zhangsan", "123456");
        final OrderCompleteActivity a = open(20260105001L, "ManageOrderDetailsActivity");
        Button button = (Button) a.findViewById(R.id.btn_goback_to_store);
        assertEquals("订单明细", button.getText().toString());
        button.performClick();
        waitFor(a::isFinishing);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ManageOrderDetailsActivity.class.getName(), next.getComponent().getClassName());
        OrderDetailsBean data = (OrderDetailsBean) next.getExtras().getSerializable("data");
        assertEquals(20260105001L, data.getSheetId());
        assertEquals("西湖便利店", data.getStoreName());
        assertEquals(96, data.getPayValue(), 0.001);
        assertEquals(1, data.getItems().size());
    }
}
