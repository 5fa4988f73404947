package com.torvodor.yoop.zdbvender.business.stockbill;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.stockbill.accountstatement.AccountStatementActivity;
import com.torvodor.yoop.zdbvender.business.stockbill.deliverydocuments.DeliveryDocumentsActivity;
import com.torvodor.yoop.zdbvender.business.stockbill.nostockrecord.OutOfStockRecordActivity;
import com.torvodor.yoop.zdbvender.home.HomeTestBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 缺货记录, 送货单 and 对账单 (with its bills) of the salesman zhangsan. */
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

    @Test
    public void aDeliveryIsConfirmedOnceAndThenShowsDelivered() {
        DeliveryDocumentsActivity screen = Robolectric.buildActivity(DeliveryDocumentsActivity.class).setup().get();
        waitFor(() -> rows(screen).startsWith("西湖便利店  ¥96.00  未送达|单号 20260105001  杭州市西湖区文三路100号;"));
        ListView list = (ListView) screen.findViewById(R.id.lv_arrears);
        list.performItemClick(null, 0, 0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("放在前台");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> rows(screen).startsWith("西湖便利店  ¥96.00  已送达"));
        list.performItemClick(null, 0, 0);
        assertEquals("该送货单已送达", ShadowToast.getTextOfLatestToast());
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
