package com.torvodor.yoop.zdbvender.common;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.entity.GoodsDataValue;
import com.torvodor.yoop.zdbvender.business.entity.User;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.common.dialog.GoodsDataInputDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The goods entry dialog as the goods screens open it: an order line (mode 1) and a stock report
 * line (mode 3), and the entries it refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsDataInputDialogTest {
    private final List<GoodsDataValue> confirmed = new ArrayList<GoodsDataValue>();
    private GoodsDataValue goods;
    private GoodsDataInputDialog dialog;

    @Before
    public void setUp() {
        User user = new User();
        user.setModifyPriceFlag(1);
        Session.instance().setUser(user);
        goods = new GoodsDataValue();
        goods.setGoodsName("冰红茶");
        goods.setSpec("500ml");
        goods.setPackUnit("箱");
        goods.setBulkUnit("瓶");
        goods.setPackUnitQty(12);
        goods.setSalePack(3);
        goods.setStockQty(41);
        goods.setMinOrderQty(6);
        goods.setPackPrice(48);
        goods.setBulkPrice(4.5);
        goods.setStockName("一号车");
    }

    private void open(int mode) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        dialog = new GoodsDataInputDialog(activity, "录入", goods, mode);
        dialog.show();
        dialog.setOnButtonClickListener(new GoodsDataInputDialog.OnButtonClickListener() {
            @Override
            public void onClickConfirm(GoodsDataValue value) {
                confirmed.add(value);
            }
        });
    }

    private void type(int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    @Test
    public void orderEntryHandsBackTheTypedLine() {
        open(1);
        assertEquals("规格：500ml  1箱=12瓶\n库存：41瓶（一号车）  6瓶起批",
                ((TextView) dialog.findViewById(R.id.gdi_tv_info)).getText().toString());
        type(R.id.gdi_et_pack_qty, "2");
        type(R.id.gdi_et_bulk_qty, "5");
        type(R.id.gdi_et_gift, "1");
        type(R.id.gdi_et_pack_price, "45");
        type(R.id.gdi_et_notes, "新店");
        dialog.findViewById(R.id.gdi_btn_ok).performClick();

        assertFalse(dialog.isShowing());
        assertEquals(1, confirmed.size());
        GoodsDataValue back = confirmed.get(0);
        assertSame(goods, back);
        assertEquals(2, back.getPackQty(), 0);
        assertEquals(5, back.getBulkQty(), 0);
        assertEquals(1, back.getGiftNum(), 0);
        assertEquals(45, back.getPackPrice(), 0);
        assertEquals(4.5, back.getBulkPrice(), 0);
        assertEquals("新店", back.getNotes());
    }

    @Test
    public void refusesOverStockAndBelowMinimumAndLocksPricesWithoutTheRight() {
        open(1);
        type(R.id.gdi_et_pack_qty, "3");
        type(R.id.gdi_et_bulk_qty, "5");
        type(R.id.gdi_et_gift, "1");
        dialog.findViewById(R.id.gdi_btn_ok).performClick();
        assertEquals("库存不足，库存41瓶", ShadowToast.getTextOfLatestToast());
        type(R.id.gdi_et_pack_qty, "");
        type(R.id.gdi_et_gift, "");
        type(R.id.gdi_et_bulk_qty, "4");
        dialog.findViewById(R.id.gdi_btn_ok).performClick();
        assertEquals("未达到起批量6瓶", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertTrue(confirmed.isEmpty());
        assertEquals(0, goods.getPackQty(), 0);

        Session.instance().getUser().setModifyPriceFlag(0);
        goods.setSalePack(2);
        open(1);
        assertFalse(dialog.findViewById(R.id.gdi_et_pack_price).isEnabled());
        assertEquals(View.GONE, dialog.findViewById(R.id.gdi_ll_bulk).getVisibility());
        type(R.id.gdi_et_pack_qty, "1");
        type(R.id.gdi_et_pack_price, "30");
        dialog.findViewById(R.id.gdi_btn_ok).performClick();
        assertEquals(48, confirmed.get(0).getPackPrice(), 0);
        assertEquals(1, confirmed.get(0).getPackQty(), 0);
    }

    @Test
    public void stockReportHandsBackStockAndSales() {
        goods.setStockPackQty(1);
        open(3);
        assertEquals(View.GONE, dialog.findViewById(R.id.gdi_ll_order).getVisibility());
        assertEquals("1", ((EditText) dialog.findViewById(R.id.gdi_et_stock_pack)).getText().toString());
        type(R.id.gdi_et_stock_bulk, "7");
        type(R.id.gdi_et_sale_pack, "2");
        type(R.id.gdi_et_sale_bulk, "3.5");
        dialog.findViewById(R.id.gdi_btn_ok).performClick();
        GoodsDataValue back = confirmed.get(0);
        assertEquals(1, back.getStockPackQty(), 0);
        assertEquals(7, back.getStockBulkQty(), 0);
        assertEquals(2, back.getSalePackQty(), 0);
        assertEquals(3.5, back.getSaleBulkQty(), 0);
    }
}
