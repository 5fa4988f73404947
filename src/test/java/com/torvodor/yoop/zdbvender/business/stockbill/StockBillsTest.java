package com.torvodor.yoop.zdbvender.business.stockbill;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.stockbill.accountstatement.AccountStatementActivity;
import com.torvodor.yoop.zdbvender.business.stockbill.deliverydocuments.DeliveryDocumentsActivity;
import com.torvodor.yoop.zdbvender.business.stockbill.deliverydocuments.SendSheetDetailsActivity;
import com.torvodor.yoop.zdbvender.business.stockbill.nostockrecord.OutOfStockRecordActivity;
import com.torvodor.yoop.zdbvender.home.HomeTestBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.StoreVisitRpc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 缺货记录, 送货单 (with its details) and 对账单 (with its bills) of the salesman zhangsan. */
@RunWith(RobolectricTestRunner.class)
public class StockBillsTest extends HomeTestBase {

    @Before
    public void loginAsZhangsan() {
        login("zhangsan", "123456");
    }

    private static String rows(Activity screen) {
        ListView list = (ListView) screen.findViewById(R.id.lv_arrears);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            android.view.View row = list.getAdapter().getView(i, null, list);
            s.append(((TextView) row.findViewById(android.R.id.text1)).getText()).append('|')
                    .append(((TextView) row.findViewById(android.R.id.text2)).getText()).append(';');
        }
        return s.toString();
    }

    private static void search(Activity screen, String text) {
        EditText box = (EditText) screen.findViewById(R.id.search_bar_txt_name);
        box.setText(text);
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void outOfStockRecordsListTheSalesmansShortagesByGoodsName() {
        OutOfStockRecordActivity screen = Robolectric.buildActivity(OutOfStockRecordActivity.class).setup().get();
        waitFor(() -> rows(screen).split(";").length == 3);
        assertEquals("矿泉水550ml  缺 24瓶|2026-01-06  西湖便利店;", rows(screen).substring(0, rows(screen).indexOf(';') + 1));
        search(screen, "薯片");
        waitFor(() -> rows(screen).equals("原味薯片70g  缺 10袋|2026-01-05  西湖便利店;"));
        search(screen, "饼干");
        waitFor(() -> rows(screen).isEmpty());
    }

    private static String info(SendSheetDetailsActivity details) {
        return ((TextView) details.findViewById(R.id.tv_send_sheet_info)).getText().toString();
    }

    private static void answer(String text) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void aDeliveryLineIsReceivedTheSheetSignedAndConfirmedDelivered() {
        ActivityController<DeliveryDocumentsActivity> list = Robolectric.buildActivity(DeliveryDocumentsActivity.class).setup();
        waitFor(() -> rows(list.get()).startsWith("西湖便利店  ¥96.00  未送达|单号 20260105001  杭州市西湖区文三路100号;"));
        ((ListView) list.get().findViewById(R.id.lv_arrears)).performItemClick(null, 0, 0);
        SendSheetDetailsActivity details = startNext(SendSheetDetailsActivity.class);
        ListView goods = (ListView) details.findViewById(R.id.lv_send_sheet_goods);
        waitFor(() -> goods.getCount() == 1);
        for (String packs : new String[]{".", "3", "1"}) { // "." is no number; 3 packs are more than the 2 sent
            goods.performItemClick(null, 0, 0);
            AlertDialog edit = ShadowAlertDialog.getLatestAlertDialog();
            ((EditText) edit.findViewById(R.id.et_send_pack_qty)).setText(packs);
            ((EditText) edit.findViewById(R.id.et_send_bulk_qty)).setText("6");
            edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals(packs.equals(".") ? "请输入正确的数字" : packs.equals("3") ? "实收数量不能超过送货数量" : "已修改", ShadowToast.getTextOfLatestToast());
            ShadowToast.reset();
        }
        details.findViewById(R.id.btn_send_recsheetid).performClick();
        answer("HQ-0001");
        details.findViewById(R.id.btn_send_sign).performClick();
        Intent camera = shadowOf(details).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadowOf(details).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        waitFor(() -> info(details).endsWith("回签照片 common/attachment?n=0"));
        details.findViewById(R.id.btn_send_complete).performClick();
        answer("放在前台");
        waitFor(() -> info(details).contains("已送达"));
        assertEquals("单号 20260105001  西湖便利店  已送达\n杭州市西湖区文三路100号\n送货金额 ¥96.00  实收金额 ¥60.00\n回签单号 HQ-0001\n回签照片 common/attachment?n=0", info(details));
        View line = goods.getAdapter().getView(0, null, goods);
        assertEquals("实收 1箱 6瓶  ¥48.00/箱  ¥2.00/瓶", ((TextView) line.findViewById(android.R.id.text2)).getText().toString());
        assertEquals(3001, StoreVisitRpc.photos(server.store()).get(0).storeId);
        list.pause().resume();
        waitFor(() -> rows(list.get()).startsWith("西湖便利店  ¥96.00  已送达"));
    }

    @Test
    public void theAccountStatementSumsEachCustomersBillsOfAMonth() {
        AccountStatementActivity screen = Robolectric.buildActivity(AccountStatementActivity.class).setup().get();
        waitFor(() -> rows(screen).equals("湖滨超市  2026-01  2 张单据|金额 ¥89.50  已结 ¥0.00  未结 ¥89.50;"
                + "西湖便利店  2026-01  2 张单据|金额 ¥66.00  已结 ¥96.00  未结 ¥-30.00;"
                + "武林小卖部  " + java.time.LocalDate.now().toString().substring(0, 7) + "  1 张单据|金额 ¥93.00  已结 ¥93.00  未结 ¥0.00;"));
        ((ListView) screen.findViewById(R.id.lv_arrears)).performItemClick(null, 0, 0);
        waitFor(() -> shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView() instanceof RecyclerView);
        RecyclerView bills = (RecyclerView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        assertEquals(2, bills.getAdapter().getItemCount());
        search(screen, "湖滨");
        waitFor(() -> rows(screen).split(";").length == 1 && rows(screen).startsWith("湖滨超市"));
    }
}
