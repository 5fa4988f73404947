package com.torvodor.yoop.zdbvender.business.customerarrears;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.customerarrears.view.CustomerarrearsActivity;
import com.torvodor.yoop.zdbvender.business.customerarrears.view.CustomerarrearsSalesActivity;
import com.torvodor.yoop.zdbvender.business.customerarrears.view.ReceiptsRecordActivity;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.home.HomeTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 客户欠款 and 收款记录: the salesman's customers who owe, collecting from one on the collect screen, the receipts list. */
@RunWith(RobolectricTestRunner.class)
public class ArrearsTest extends HomeTestBase {

    private static String rows(ListView list) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            android.view.View row = list.getAdapter().getView(i, null, list);
            s.append(((TextView) row.findViewById(android.R.id.text1)).getText()).append('|')
                    .append(((TextView) row.findViewById(android.R.id.text2)).getText()).append(';');
        }
        return s.toString();
    }

    private static void search(EditText box, String text) {
        box.setText(text);
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    /** The owing customers, once the home screen has loaded the vendor's pay types. */
    static CustomerarrearsActivity arrears() {
        waitFor(() -> Session.instance().getUser().getPayTypeList() != null);
        CustomerarrearsActivity arrears = Robolectric.buildActivity(CustomerarrearsActivity.class).setup().get();
        waitFor(() -> ((ListView) arrears.findViewById(R.id.lv_arrears)).getAdapter().getCount() > 0);
        return arrears;
    }

    /** Taps the customer's row: the collect screen opens. */
    static CustomerarrearsSalesActivity collect(CustomerarrearsActivity arrears, int position) {
        ListView list = (ListView) arrears.findViewById(R.id.lv_arrears);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return startNext(CustomerarrearsSalesActivity.class);
    }

    /** Types the amount, picks the pay type by its name and confirms. */
    public static void pay(Activity screen, String amount, String payType) {
        ((EditText) screen.findViewById(R.id.arrears_sales_et_value)).setText(amount);
        RadioGroup types = (RadioGroup) screen.findViewById(R.id.arrears_sales_rg_paytype);
        for (int i = 0; i < types.getChildCount(); i++) {
            if (((RadioButton) types.getChildAt(i)).getText().toString().equals(payType)) {
                types.getChildAt(i).performClick();
            }
        }
        screen.findViewById(R.id.arrears_sales_bt_confirm).performClick();
    }

    /** Waits for the collect screen to close and hands its result to the screen that opened it. */
    public static void back(Activity caller, Activity screen) {
        waitFor(screen::isFinishing);
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        shadowOf(caller).receiveResult(started.intent, shadowOf(screen).getResultCode(), null);
    }

    @Test
    public void collectingForABillByTransferLowersTheArrearsAndShowsInTheReceipts() {
        login("zhangsan", "123456");
        CustomerarrearsActivity arrears = arrears();
        ListView list = (ListView) arrears.findViewById(R.id.lv_arrears);
        assertEquals("湖滨超市|欠款 ¥93.00;", rows(list)); // lisi's 黄龙食品店 is not his
        CustomerarrearsSalesActivity screen = collect(arrears, 0);
        assertEquals("欠款金额：¥93.00", ((TextView) screen.findViewById(R.id.arrears_sales_tv_waitvalue)).getText().toString());
        ListView bills = (ListView) screen.findViewById(R.id.arrears_sales_lv_bills);
        waitFor(() -> bills.getAdapter() != null && bills.getAdapter().getCount() == 1);
        assertTrue(bills.getAdapter().getItem(0).toString().startsWith("单号 20260106002"));
        bills.performItemClick(null, 0, 0);
        assertEquals("93.00", ((EditText) screen.findViewById(R.id.arrears_sales_et_value)).getText().toString());
        pay(screen, "30", "转账"); // less than the bill picked
        waitFor(() -> "单据金额合计超过收款金额".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        pay(screen, "93", "转账");
        back(arrears, screen);
        waitFor(() -> arrears.findViewById(R.id.tv_norecord).getVisibility() == View.VISIBLE);
        assertEquals("收款成功", ShadowToast.getTextOfLatestToast());

        ReceiptsRecordActivity records = Robolectric.buildActivity(ReceiptsRecordActivity.class).setup().get();
        ListView recList = (ListView) records.findViewById(R.id.lv_arrears);
        TextView total = (TextView) records.findViewById(R.id.tv_arrears_total);
        waitFor(() -> total.getText().toString().startsWith("共 3 笔")); // with the seed's two
        search((EditText) records.findViewById(R.id.search_bar_txt_name), "湖滨");
        waitFor(() -> "共 1 笔，合计 ¥93.00".equals(total.getText().toString()));
        assertTrue(rows(recList).startsWith("湖滨超市  ¥93.00|"));
        assertTrue(rows(recList).contains("  转账  单号 9000003")); // after the seed's two receipts
        search((EditText) records.findViewById(R.id.search_bar_txt_name), "西湖");
        waitFor(() -> "共 0 笔，合计 ¥0.00".equals(total.getText().toString()));
        assertEquals(View.VISIBLE, records.findViewById(R.id.tv_norecord).getVisibility());
    }

    @Test
    public void aZeroAmountIsRefusedAndPayingAllRemovesTheCustomer() {
        login("lisi", "123456");
        CustomerarrearsActivity arrears = arrears();
        ListView list = (ListView) arrears.findViewById(R.id.lv_arrears);
        assertEquals("黄龙食品店|欠款 ¥117.60;", rows(list));
        CustomerarrearsSalesActivity screen = collect(arrears, 0);
        pay(screen, "0", "现金");
        waitFor(() -> "收款金额必须大于0".equals(ShadowToast.getTextOfLatestToast()));
        int receipts = server.store().receipts.size();
        pay(screen, "117.6", "现金");
        screen.findViewById(R.id.arrears_sales_bt_confirm).performClick(); // tapped again before the answer
        back(arrears, screen);
        waitFor(() -> arrears.findViewById(R.id.tv_norecord).getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(receipts + 1, server.store().receipts.size());
    }
}
