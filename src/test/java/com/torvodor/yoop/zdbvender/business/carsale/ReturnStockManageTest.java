package com.torvodor.yoop.zdbvender.business.carsale;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.cx.returnstockmanagement.view.ReturnStockApplyActivity;
import com.torvodor.yoop.zdbvender.business.cx.returnstockmanagement.view.ReturnStockApplyGoodsActivity;
import com.torvodor.yoop.zdbvender.business.cx.returnstockmanagement.view.ReturnStockManageActivity;
import com.torvodor.yoop.zdbvender.business.print.BillBean;
import com.torvodor.yoop.zdbvender.business.print.PrintSetttingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 退仓管理: applying for a return of the car stock from its "+" (a line cut to part of it), the sheet listed, its details and their print. */
@RunWith(RobolectricTestRunner.class)
public class ReturnStockManageTest extends CarSaleTestBase {

    @Test
    public void applyForAReturnThenListItShowItsGoodsAndPrintThem() {
        login("zhangsan", "123456");
        ReturnStockManageActivity manage = Robolectric.buildActivity(ReturnStockManageActivity.class).setup().get();
        ListView rows = (ListView) manage.findViewById(R.id.sheet_list);
        waitFor(() -> rows.getAdapter() != null && laidOut(manage, rows).getChildCount() == 1); // the seed's clearance
        manage.findViewById(R.id.new_header_right).performClick();
        ReturnStockApplyActivity apply = startNext(ReturnStockApplyActivity.class);
        waitFor(() -> "总仓".equals(text(apply.getWindow().getDecorView(), R.id.return_stock_apply_retrurn_warehouse))
                && text(apply.getWindow().getDecorView(), R.id.return_stock_apply_total_num).length() > 0);
        ((EditText) apply.findViewById(R.id.return_stock_apply_edit_notes)).setText("月底退仓");
        apply.findViewById(R.id.tv_gonext).performClick();
        ReturnStockApplyGoodsActivity goods = startNext(ReturnStockApplyGoodsActivity.class);
        ListView goodsRows = (ListView) goods.findViewById(R.id.return_stock_goods_list);
        waitFor(() -> goodsRows.getAdapter() != null && laidOut(goods, goodsRows).getChildCount() == 2);
        assertEquals("原味薯片70g\n车仓：整件 0  散件 10", text(goodsRows.getChildAt(1), R.id.return_stock_goods_name));
        assertEquals("10", text(goodsRows.getChildAt(1), R.id.return_stock_goods_bulk)); // 全部: all of it unless changed
        goodsRows.getChildAt(1).findViewById(R.id.return_stock_goods_bulk).performClick();
        enterNumber("11");
        assertEquals("超过车仓库存10", ShadowToast.getTextOfLatestToast());
        goodsRows.getChildAt(1).findViewById(R.id.return_stock_goods_bulk).performClick();
        enterNumber("4");
        goods.findViewById(R.id.return_stock_goods_commit).performClick();
        waitFor(() -> apply.isFinishing() && ShadowAlertDialog.getLatestAlertDialog() != null);
        Store.StockSheet sheet = server.store().clearances.get(server.store().clearances.size() - 1);
        long sheetId = sheet.sheetId;
        assertEquals("单号：" + sheetId + "\n日期：" + sheet.date, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(goods::isFinishing);
        assertEquals(6.0, server.store().carStocks.get(5).goods.get(4003), 0.001); // only the 4 entered left the car

        ShadowActivity.IntentForResult started = shadowOf(manage).getNextStartedActivityForResult();
        while (started.requestCode != 1003) { // the apply screen's own start of its goods
            started = shadowOf(manage).getNextStartedActivityForResult();
        }
        shadowOf(manage).receiveResult(started.intent, 0, null);
        waitFor(() -> laidOut(manage, rows).getChildCount() == 2);
        assertEquals("退仓单号: " + sheetId, text(rows.getChildAt(0), R.id.item_sheet_title));
        assertEquals("商品 2 种  整件 1  散件 4", text(rows.getChildAt(0), R.id.item_sheet_detail));

        tapRow(rows, 0);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog details = ShadowAlertDialog.getLatestAlertDialog();
        String goodsText = shadowOf(details).getMessage().toString();
        assertTrue(goodsText, goodsText.contains("矿泉水550ml  整件 1箱  散件 0瓶\n原味薯片70g  整件 0箱  散件 4袋\n备注：月底退仓"));
        details.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // 打印: no printer chosen yet
        BillBean bill = (BillBean) awaitNext(PrintSetttingActivity.class).getIntent().getSerializableExtra("BillBean");
        assertEquals("退仓单", bill.getBillTitel());
        assertEquals(sheetId, bill.getSheetId());
    }
}
