package com.torvodor.yoop.zdbvender.business.reportstork;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.reportstork.ui.ReportStockActivity;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshListView;
import com.torvodor.yoop.zdbvender.home.HomeTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

import static com.torvodor.yoop.zdbvender.business.mycustomer.OrderGoodsTest.openFromMyClients;
import static org.junit.Assert.assertEquals;

/** 报库存: from 我的客户's store menu, the store's stock and sales of two goods entered in packs and units, and reported. */
@RunWith(RobolectricTestRunner.class)
public class ReportStorkTest extends HomeTestBase {

    private static String row(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    /** Types the stock and sales into the entry dialog that opened after the given one and confirms. */
    private static void enter(Dialog before, String stockPacks, String stockUnits, String saleUnits) {
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.gdi_btn_ok) != null); // not a progress dialog
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.gdi_et_stock_pack)).setText(stockPacks);
        ((EditText) d.findViewById(R.id.gdi_et_stock_bulk)).setText(stockUnits);
        ((EditText) d.findViewById(R.id.gdi_et_sale_bulk)).setText(saleUnits);
        d.findViewById(R.id.gdi_btn_ok).performClick();
    }

    @Test
    public void reportsTheStoresStockOfTwoGoods() {
        openFromMyClients(login("zhangsan", "123456"), R.id.act_storemenu_gv_general, "报库存");
        ReportStockActivity a = startNext(ReportStockActivity.class);
        ListView list = ((PullToRefreshListView) a.findViewById(R.id.reportstock_listview_goods)).getRefreshableView();
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1); // the store's often-bought goods
        assertEquals("矿泉水550ml", row(list, 0, R.id.item_report_stock_name));
        View submit = a.findViewById(R.id.reportstock_text_gonext);
        submit.performClick();
        assertEquals("没有报库存的商品！", ShadowToast.getTextOfLatestToast());

        Dialog before = ShadowDialog.getLatestDialog();
        list.performItemClick(null, 0, 0);
        enter(before, "2", "", "5");
        assertEquals("库存：2箱0瓶", row(list, 0, R.id.item_report_stock_stock));
        EditText search = (EditText) a.findViewById(R.id.search_bar_txt_name);
        search.setText("饼干");
        before = ShadowDialog.getLatestDialog();
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)); // one hit: its entry opens at once
        enter(before, "", "7", "");
        assertEquals("种类数：2", ((TextView) a.findViewById(R.id.reportstock_text_total)).getText().toString());

        int reported = server.store().stockReports.size();
        submit.performClick();
        waitFor(a::isFinishing);
        assertEquals("报库存成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(reported + 2, server.store().stockReports.size());
        Store.StockReport water = server.store().stockReports.get(reported), biscuits = server.store().stockReports.get(reported + 1);
        assertEquals(3001, water.storeId);
        assertEquals(48, water.stockQty); // 2 cases of 24, in units
        assertEquals(5, water.saledQty);
        assertEquals(4004, biscuits.goodsId);
        assertEquals(7, biscuits.stockQty);
    }

    @Test
    public void pullingTheGoodsDownListsThemOnce() {
        openFromMyClients(login("zhangsan", "123456"), R.id.act_storemenu_gv_general, "报库存");
        ReportStockActivity a = startNext(ReportStockActivity.class);
        PullToRefreshListView pull = (PullToRefreshListView) a.findViewById(R.id.reportstock_listview_goods);
        ListView list = pull.getRefreshableView();
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        swipe(pull, 100, 1000);
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
        assertEquals(1, list.getAdapter().getCount());
    }
}
