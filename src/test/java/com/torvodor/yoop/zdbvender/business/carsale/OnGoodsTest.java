package com.torvodor.yoop.zdbvender.business.carsale;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.cxongoods.OnGoodsActivity;
import com.torvodor.yoop.zdbvender.business.cxongoods.OnGoodsDetailsActivity;
import com.torvodor.yoop.zdbvender.business.cxongoods.OnGoodsRecordsActivity;
import com.torvodor.yoop.zdbvender.common.ui.Header;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Loading goods onto the car: the records list, the load screen and a record's details. */
@RunWith(RobolectricTestRunner.class)
public class OnGoodsTest extends CarSaleTestBase {

    @Test
    public void loadGoodsFromTheWarehouseOntoTheCar() {
        login("zhangsan", "123456");
        OnGoodsRecordsActivity records = Robolectric.buildActivity(OnGoodsRecordsActivity.class).setup().get();
        ListView rows = list(records, R.id.record_pulllistview);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1); // the seed's load sheet
        ((Header) records.getSupportFragmentManager().findFragmentById(R.id.cx_ongoods_record_header)).img_right.performClick();
        OnGoodsActivity load = startNext(OnGoodsActivity.class);
        ListView goods = list(load, R.id.one_type_goods);
        waitFor(() -> goods.getAdapter() != null && goods.getAdapter().getCount() == 2); // the car holds 4001 and 4003
        EditText search = load.findViewById(R.id.search_bar_txt_name);
        search.setText("绿茶");
        pressEnter(search);
        waitFor(() -> goods.getAdapter().getCount() == 1 && laidOut(load, goods).getChildCount() == 1);
        assertEquals("库存：20箱0瓶", text(goods.getChildAt(0), R.id.stock_good_num));
        goods.getChildAt(0).findViewById(R.id.ongood_pack_qty).performClick();
        enterNumber("2");
        goods.getChildAt(0).findViewById(R.id.ongood_bulk_qty).performClick();
        enterNumber("3");
        assertEquals("总件数：2", ((android.widget.TextView) load.findViewById(R.id.cx_total_content_two)).getText().toString());
        load.findViewById(R.id.tv_gonext).performClick();
        waitFor(load::isFinishing);
        assertEquals("上货成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(300 - 33, server.store().goods.get(1).stock, 0.001);
        assertEquals(33.0, server.store().carStocks.get(5).goods.get(4002), 0.001);

        shadowOf(records).receiveResult(shadowOf(records).getNextStartedActivityForResult().intent, 1002, null);
        waitFor(() -> rows.getAdapter().getCount() == 2 && laidOut(records, rows).getChildCount() == 2); // the new one above the seed's
        assertEquals("种类数：1", text(rows.getChildAt(0), R.id.ongoods_types));
        tapRow(rows, 0);
        OnGoodsDetailsActivity details = startNext(OnGoodsDetailsActivity.class);
        waitFor(() -> ((ListView) details.findViewById(R.id.ongoods_detail_goods_list)).getCount() == 1);
        assertEquals("种类数：1", text(details.getWindow().getDecorView(), R.id.order_goods_types));
    }

    @Test
    public void loadingNothingIsRefused() {
        login("zhangsan", "123456");
        OnGoodsActivity load = Robolectric.buildActivity(OnGoodsActivity.class).setup().get();
        ListView goods = list(load, R.id.one_type_goods);
        waitFor(() -> goods.getAdapter() != null && laidOut(load, goods).getChildCount() > 0);
        load.findViewById(R.id.tv_gonext).performClick();
        assertEquals("商品数量不能全部为0！", ShadowToast.getTextOfLatestToast());

    }
}
