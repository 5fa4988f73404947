package com.torvodor.yoop.zdbvender.business.stockcontrol;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.home.HomeTestBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The old stock screen: the car stock's goods, edited by pack and loose count, and saved. */
@RunWith(RobolectricTestRunner.class)
public class StockControlTest extends HomeTestBase {
    private StockControlActivity screen;

    @Before
    public void seedCarStock() {
        Map<Integer, Double> stock = server.store().carStocks.get(5).goods;
        stock.clear();
        stock.put(4001, 24.0);  // 24瓶/箱: 1箱 0瓶
        stock.put(4003, 10.0);  // 20袋/箱: 0箱 10袋
    }

    private void open(String account) {
        login(account, "123456");
        screen = Robolectric.buildActivity(StockControlActivity.class).setup().get();
    }

    private View row(int position) {
        ListView list = (ListView) screen.findViewById(R.id.stock_goods);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1200);
        return list.getChildAt(position);
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private void click(int position, int id, int times) {
        for (int i = 0; i < times; i++) {
            row(position).findViewById(id).performClick();
        }
    }

    private void typeInDialog(int position, int id, String qty) {
        click(position, id, 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) ((LinearLayout) dialog.findViewById(R.id.dialog_ll_content)).getChildAt(0)).setText(qty);
        dialog.findViewById(R.id.dialog_btn_ok).performClick();
    }

    private void submit(String toast) {
        screen.findViewById(R.id.cx_category_save).performClick();
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void editedCountsAreSavedToTheCarStock() {
        open("zhangsan");
        waitFor(() -> "种类数:2".equals(text(screen.getWindow().getDecorView(), R.id.cx_goods_total_category)));
        View water = row(0);
        assertEquals("矿泉水550ml", text(water, R.id.cx_item_goods_name));
        assertEquals("规格:24瓶/箱", text(water, R.id.cx_goods_spec));
        assertEquals("库存:1箱 0瓶", text(water, R.id.cx_goods_ammount));
        assertEquals("件数(箱)", text(water, R.id.cx_goods_pack_qty));
        assertEquals("散数(瓶)", text(water, R.id.cx_goods_bulk_qty));

        click(0, R.id.cx_plus_pack_img, 2);
        click(0, R.id.cx_plus_bulk_img, 3);
        typeInDialog(1, R.id.cx_bulk_qty_number, "45");
        assertEquals("库存:3箱3瓶", text(row(0), R.id.cx_goods_ammount));
        assertEquals("库存:2箱5袋", text(row(1), R.id.cx_goods_ammount));
        submit("更新成功");
        assertEquals(75.0, server.store().carStocks.get(5).goods.get(4001), 0);
        assertEquals(45.0, server.store().carStocks.get(5).goods.get(4003), 0);

        submit("库存数量没有修改,不需要提交!");
    }

    @Test
    public void looseCountsCarryIntoPacksAndCountsStopAtZero() {
        open("zhangsan");
        waitFor(() -> row(1) != null);
        click(1, R.id.cx_plus_bulk_img, 10);     // 10袋 + 10 = a whole 箱
        assertEquals("1", text(row(1), R.id.cx_pack_qty_number));
        assertEquals("0", text(row(1), R.id.cx_bulk_qty_number));
        click(1, R.id.cx_reduce_bulk_img, 1);
        click(1, R.id.cx_reduce_pack_img, 2);
        assertEquals("库存:0箱0袋", text(row(1), R.id.cx_goods_ammount));
        typeInDialog(0, R.id.cx_bulk_qty_number, "48");  // two whole 箱 onto the 1 there
        assertEquals("库存:3箱0瓶", text(row(0), R.id.cx_goods_ammount));
        typeInDialog(0, R.id.cx_pack_qty_number, "7");
        assertEquals("7", text(row(0), R.id.cx_pack_qty_number));
        submit("更新成功");
        assertEquals(168.0, server.store().carStocks.get(5).goods.get(4001), 0);
        assertEquals(0.0, server.store().carStocks.get(5).goods.get(4003), 0);
    }

    @Test
    public void aCountTooLongToTakeKeepsTheDialogOpen() {
        open("zhangsan");
        waitFor(() -> row(0) != null);
        typeInDialog(0, R.id.cx_pack_qty_number, "12345678901");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("库存:1箱 0瓶", text(row(0), R.id.cx_goods_ammount));
    }

    @Test
    public void refusedSaveChangesNothingAndNoCarStockShowsNoRows() {
        open("zhangsan");
        waitFor(() -> row(1) != null);
        server.store().carStocks.get(5).goods.remove(4003);  // unloaded elsewhere meanwhile
        click(0, R.id.cx_plus_pack_img, 1);
        click(1, R.id.cx_plus_pack_img, 1);
        submit("数据更新失败");
        assertEquals(24.0, server.store().carStocks.get(5).goods.get(4001), 0);

        open("lisi");
        ListView list = (ListView) screen.findViewById(R.id.stock_goods);
        submit("库存数量没有修改,不需要提交!");
        assertEquals(null, list.getAdapter());
        assertEquals("", text(screen.getWindow().getDecorView(), R.id.cx_goods_total_category));
    }
}
