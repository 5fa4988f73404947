package com.torvodor.yoop.zdbvender.business.customerarrears;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.ListView;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.customerarrears.view.CustomerarrearsActivity;
import com.torvodor.yoop.zdbvender.business.payee.PayeeRecordsActivity;
import com.torvodor.yoop.zdbvender.common.ui.NewHeader;
import com.torvodor.yoop.zdbvender.home.HomeTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 收款确认: a salesman's receipt waits for the payee, who confirms it once. */
@RunWith(RobolectricTestRunner.class)
public class PayeeRecordsTest extends HomeTestBase {

    private static String row(ListView list, int i, int id) {
        return ((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void aReceiptIsConfirmedAndMovesToTheConfirmedList() {
        login("zhangsan", "123456");
        CustomerarrearsActivity arrears = ArrearsTest.arrears();
        ListView owing = (ListView) arrears.findViewById(R.id.lv_arrears);
        Activity screen = ArrearsTest.collect(arrears, 0);
        ArrearsTest.pay(screen, "20", "现金");
        ArrearsTest.back(arrears, screen);
        waitFor(() -> row(owing, 0, android.R.id.text2).equals("欠款 ¥73.00"));

        PayeeRecordsActivity payee = Robolectric.buildActivity(PayeeRecordsActivity.class).setup().get();
        ListView list = (ListView) payee.findViewById(R.id.lv_arrears);
        waitFor(() -> list.getAdapter().getCount() == 2); // above the seed's waiting one
        assertEquals("湖滨超市  ¥20.00  现金", row(list, 0, android.R.id.text1));
        assertTrue(row(list, 0, android.R.id.text2).contains("业务员 张三  单号 9000003"));
        list.performItemClick(null, 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("武林小卖部  ¥15.00  微信", row(list, 0, android.R.id.text1));

        NewHeader header = (NewHeader) payee.findViewById(R.id.header);
        header.findViewById(R.id.new_header_right).performClick();
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("待确认", header.getRightTitle().getText().toString());
        assertEquals("湖滨超市  ¥20.00  现金", row(list, 0, android.R.id.text1));
    }
}
