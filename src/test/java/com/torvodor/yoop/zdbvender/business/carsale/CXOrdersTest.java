package com.torvodor.yoop.zdbvender.business.carsale;

import android.widget.EditText;
import android.widget.ListView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.cx.ongoods.view.CXOrdersActivity;
import com.torvodor.yoop.zdbvender.business.cxongoods.OnGoodsActivity;
import com.torvodor.yoop.zdbvender.business.cxongoods.OnGoodsDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 上货: the load sheets list, a new load from it and a sheet's details. */
@RunWith(RobolectricTestRunner.class)
public class CXOrdersTest extends CarSaleTestBase {

    @Test
    public void loadSheetsListAndNewLoad() {
        login("zhangsan", "123456");
        CXOrdersActivity orders = Robolectric.buildActivity(CXOrdersActivity.class).setup().get();
        ListView rows = laidOut(orders, (ListView) orders.findViewById(R.id.sheet_list));
        waitFor(() -> rows.getAdapter() != null && laidOut(orders, rows).getChildCount() == 1); // the seed's load sheet
        orders.findViewById(R.id.new_header_right).performClick();
        OnGoodsActivity load = startNext(OnGoodsActivity.class);
        ListView goods = list(load, R.id.one_type_goods);
        waitFor(() -> goods.getAdapter() != null && goods.getAdapter().getCount() == 2);
        EditText search = load.findViewById(R.id.search_bar_txt_name);
        search.setText("绿茶");
        pressEnter(search);
        waitFor(() -> goods.getAdapter().getCount() == 1 && laidOut(load, goods).getChildCount() == 1);
        goods.getChildAt(0).findViewById(R.id.ongood_pack_qty).performClick();
        enterNumber("2");
        load.findViewById(R.id.tv_gonext).performClick();
        waitFor(load::isFinishing);

        shadowOf(orders).receiveResult(shadowOf(orders).getNextStartedActivityForResult().intent, 1002, null);
        waitFor(() -> laidOut(orders, rows).getChildCount() == 2);
        long sheetId = server.store().storageOrders.get(server.store().storageOrders.size() - 1).sheetId;
        assertEquals("上货单号: " + sheetId, text(rows.getChildAt(0), R.id.item_sheet_title));
        assertEquals("商品 1 种  整件 2  散件 0", text(rows.getChildAt(0), R.id.item_sheet_detail));
        tapRow(rows, 0);
        assertEquals(sheetId, startNext(OnGoodsDetailsActivity.class).getIntent().getLongExtra("sheetId", -1));
    }
}
