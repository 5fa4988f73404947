package com.torvodor.yoop.zdbvender.business.customerarrears;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.customerarrears.view.CustomerarrearsActivity;
import com.torvodor.yoop.zdbvender.business.customerarrears.view.ReceiptsRecordActivity;
import com.torvodor.yoop.zdbvender.home.HomeTestBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 客户欠款 and 收款记录: who owes what, receiving money from a customer, the receipts list. */
@RunWith(RobolectricTestRunner.class)
public class ArrearsTest extends HomeTestBase {

    @Before
    public void loginAsZhangsan() {
        login("zhangsan", "123456");
    }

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

    /** Taps the customer's row and receives the amount in the dialog. */
    private static void receive(ListView list, int position, String amount) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(amount);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The server keeps its receipts across this class's tests, so each test works on its own customer. */
    @Test
    public void receivingFromACustomerLowersItsArrearsAndShowsInTheReceipts() {
        CustomerarrearsActivity arrears = Robolectric.buildActivity(CustomerarrearsActivity.class).setup().get();
        ListView list = (ListView) arrears.findViewById(R.id.lv_arrears);
        waitFor(() -> list.getAdapter().getCount() > 0);
        assertTrue(rows(list).startsWith("湖滨超市|欠款 ¥93.00;"));
        search((EditText) arrears.findViewById(R.id.search_bar_txt_name), "湖滨");
        waitFor(() -> list.getAdapter().getCount() == 1);
        receive(list, 0, "30");
        waitFor(() -> rows(list).equals("湖滨超市|欠款 ¥63.00;"));
        assertEquals("收款成功", ShadowToast.getTextOfLatestToast());

        ReceiptsRecordActivity records = Robolectric.buildActivity(ReceiptsRecordActivity.class).setup().get();
        ListView recList = (ListView) records.findViewById(R.id.lv_arrears);
        TextView total = (TextView) records.findViewById(R.id.tv_arrears_total);
        search((EditText) records.findViewById(R.id.search_bar_txt_name), "湖滨");
        waitFor(() -> "共 1 笔，合计 ¥30.00".equals(total.getText().toString()));
        assertEquals("湖滨超市  ¥30.00", ((TextView) recList.getAdapter().getView(0, null, recList).findViewById(android.R.id.text1)).getText().toString());
        search((EditText) records.findViewById(R.id.search_bar_txt_name), "西湖");
        waitFor(() -> "共 0 笔，合计 ¥0.00".equals(total.getText().toString()));
        assertEquals(View.VISIBLE, records.findViewById(R.id.tv_norecord).getVisibility());
    }

    @Test
    public void aZeroAmountIsRefusedAndPayingAllRemovesTheCustomer() {
        CustomerarrearsActivity arrears = Robolectric.buildActivity(CustomerarrearsActivity.class).setup().get();
        ListView list = (ListView) arrears.findViewById(R.id.lv_arrears);
        waitFor(() -> list.getAdapter().getCount() > 0);
        search((EditText) arrears.findViewById(R.id.search_bar_txt_name), "黄龙");
        waitFor(() -> rows(list).equals("黄龙食品店|欠款 ¥117.60;"));
        receive(list, 0, "0");
        waitFor(() -> "收款金额必须大于0".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("黄龙食品店|欠款 ¥117.60;", rows(list));
        receive(list, 0, "117.6");
        waitFor(() -> arrears.findViewById(R.id.tv_norecord).getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getCount());
    }
}
