package com.torvodor.yoop.zdbvender.business.stockbill;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.customerarrears.view.CustomerarrearsActivity;
import com.torvodor.yoop.zdbvender.business.stockbill.contactbill.ContactBillActivity;
import com.torvodor.yoop.zdbvender.home.HomeTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 往来单据: the salesman's bills with their settlement, and settling one at once. */
@RunWith(RobolectricTestRunner.class)
public class ContactBillTest extends HomeTestBase {

    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void settlingABillAtOnceMarksItSettledAndClearsTheCustomersArrears() {
        login("zhangsan", "123456");
        ContactBillActivity bills = Robolectric.buildActivity(ContactBillActivity.class).setup().get();
        RecyclerView list = (RecyclerView) bills.findViewById(R.id.rv_contact_bill);
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        assertEquals("已结算", text(row(list, 4), R.id.tv_status));
        assertEquals(View.GONE, row(list, 4).findViewById(R.id.tv_contactbill_recmoney).getVisibility());

        EditText search = (EditText) bills.findViewById(R.id.search_bar_txt_name);
        search.setText("湖滨");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        View sale = row(list, 1);
        assertEquals("销售", text(sale, R.id.tv_contactbill_tag));
        assertEquals("待结算", text(sale, R.id.tv_status));
        assertEquals("¥93.0", text(sale, R.id.tv_contactbill_tobesettled));
        assertEquals("销售退单", text(row(list, 0), R.id.tv_contactbill_tag));

        sale.findViewById(R.id.tv_contactbill_recmoney).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "已结算".equals(text(row(list, 1), R.id.tv_status)));
        assertEquals("¥93.0", text(row(list, 1), R.id.tv_contactbill_settlementamount));
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.tv_contactbill_recmoney).getVisibility());

        CustomerarrearsActivity arrears = Robolectric.buildActivity(CustomerarrearsActivity.class).setup().get();
        waitFor(() -> arrears.findViewById(R.id.tv_norecord).getVisibility() == View.VISIBLE); // nothing more owed to him
    }

    @Test
    public void aBillWithDetailsOpensTheGoodsLinesOfItsOrder() {
        login("zhangsan", "123456");
        ContactBillActivity bills = Robolectric.buildActivity(ContactBillActivity.class).setup().get();
        RecyclerView list = (RecyclerView) bills.findViewById(R.id.rv_contact_bill);
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        View sale = row(list, 3);
        assertEquals("单据编号 : 20260106002", text(sale, R.id.tv_contactbill_sheetid));
        assertEquals(View.VISIBLE, sale.findViewById(R.id.iv_has_details).getVisibility());
        sale.performClick();
        waitFor(() -> "销售单 20260106002  湖滨超市".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        assertEquals("绿茶500ml\n    1箱 × ¥52.50  3瓶 × ¥3.50 = ¥63.00\n原味薯片70g\n    0箱 × ¥120.00  5袋 × ¥6.00 = ¥30.00\n合计 ¥93.00",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
