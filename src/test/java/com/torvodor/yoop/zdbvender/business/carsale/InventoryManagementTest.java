package com.torvodor.yoop.zdbvender.business.carsale;

import android.widget.EditText;
import android.widget.ListView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.cx.inventorymanagement.view.InventoryManagementActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** 库存管理: the goods held in the car stock, and the search over them. */
@RunWith(RobolectricTestRunner.class)
public class InventoryManagementTest extends CarSaleTestBase {

    @Test
    public void carStockGoodsAndSearch() {
        login("zhangsan", "123456");
        InventoryManagementActivity stock = Robolectric.buildActivity(InventoryManagementActivity.class).setup().get();
        ListView rows = (ListView) stock.findViewById(R.id.inventory_list);
        waitFor(() -> rows.getAdapter() != null && laidOut(stock, rows).getChildCount() == 2);
        assertEquals("车销仓A  商品 2 种  货值 ¥108.00", text(stock.getWindow().getDecorView(), R.id.inventory_summary));
        assertEquals("1箱0瓶", text(rows.getChildAt(0), R.id.item_sheet_status));
        assertEquals("0箱10袋", text(rows.getChildAt(1), R.id.item_sheet_status));
        ((EditText) stock.findViewById(R.id.inventory_search)).setText("薯片");
        stock.findViewById(R.id.inventory_search_btn).performClick();
        waitFor(() -> rows.getAdapter().getCount() == 1);
        assertEquals("原味薯片70g", text(laidOut(stock, rows).getChildAt(0), R.id.item_sheet_title));
        ((EditText) stock.findViewById(R.id.inventory_search)).setText("酱油");
        stock.findViewById(R.id.inventory_search_btn).performClick();
        waitFor(() -> stock.findViewById(R.id.inventory_empty).isShown());
        assertEquals("车销仓A  商品 0 种  货值 ¥0.00", text(stock.getWindow().getDecorView(), R.id.inventory_summary));
    }
}
