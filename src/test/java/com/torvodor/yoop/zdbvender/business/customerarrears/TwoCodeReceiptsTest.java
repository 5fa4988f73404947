package com.torvodor.yoop.zdbvender.business.customerarrears;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.customerarrears.bean.ContentBillSheetBean;
import com.torvodor.yoop.zdbvender.business.customerarrears.bean.FinanceRecsettleRequest;
import com.torvodor.yoop.zdbvender.business.customerarrears.view.CustomerarrearsActivity;
import com.torvodor.yoop.zdbvender.business.customerarrears.view.CustomerarrearsSalesActivity;
import com.torvodor.yoop.zdbvender.business.customerarrears.view.TwoCodeReceiptsActivity;
import com.torvodor.yoop.zdbvender.business.print.BillBean;
import com.torvodor.yoop.zdbvender.business.stockbill.contactbill.ContactBillActivity;
import com.torvodor.yoop.zdbvender.home.HomeTestBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** 二维码收款: the QR page a pay screen opens; confirming sends the receipt it carries. */
@RunWith(RobolectricTestRunner.class)
public class TwoCodeReceiptsTest extends HomeTestBase {

    @Before
    public void loginAsZhangsan() {
        login("zhangsan", "123456");
    }

    private static TwoCodeReceiptsActivity open(int actType, String custName, java.io.Serializable addRequest, java.io.Serializable settleRequest) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TwoCodeReceiptsActivity.class)
                .putExtra("ACT_TYPE", actType).putExtra("PAY_IMG", "/pay/qr.png").putExtra("CUSTNAME", custName)
                .putExtra("bill_data", new BillBean())
                .putExtra("sheet_list", new ArrayList<>(Collections.singletonList(new ContentBillSheetBean("20260106002", 93))))
                .putExtra("CUSTOMERADDREQUEST", addRequest).putExtra("FINANCERECSETTLEREQUEST", settleRequest);
        return Robolectric.buildActivity(TwoCodeReceiptsActivity.class, intent).setup().get();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void aWechatReceiptForABillIsRefusedUntilTheCustomerPaysThenSettlesItAndClosesThePage() {
        CustomerarrearsSalesActivity pay = ArrearsTest.collect(ArrearsTest.arrears(), 0);
        ListView picked = (ListView) pay.findViewById(R.id.arrears_sales_lv_bills);
        waitFor(() -> picked.getAdapter() != null && picked.getAdapter().getCount() == 1);
        picked.performItemClick(null, 0, 0);
        ArrearsTest.pay(pay, "93", "微信");
        TwoCodeReceiptsActivity screen = awaitNext(TwoCodeReceiptsActivity.class);
        assertEquals("微信扫一扫，向我付款", text(screen, R.id.twocode_tv_swiptext));
        assertEquals("¥93.00", text(screen, R.id.twocode_tv_value));
        assertEquals("湖滨超市", text(screen, R.id.twocode_tv_custname));
        int receipts = server.store().receipts.size();
        screen.findViewById(R.id.twocode_bt_confirm).performClick(); // 已收款 before the customer paid
        waitFor(() -> "客户尚未扫码付款，不能确认收款".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertEquals(receipts, server.store().receipts.size());
        server.store().payTrades.replaceAll((trade, state) -> "SUCCESS"); // the customer pays
        screen.findViewById(R.id.twocode_bt_confirm).performClick();
        waitFor(screen::isFinishing);
        assertEquals("收款成功", ShadowToast.getTextOfLatestToast());

        ContactBillActivity bills = Robolectric.buildActivity(ContactBillActivity.class).setup().get();
        RecyclerView list = (RecyclerView) bills.findViewById(R.id.rv_contact_bill);
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        assertEquals("已结算", ((TextView) list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.tv_status)).getText().toString());
        CustomerarrearsActivity arrears = Robolectric.buildActivity(CustomerarrearsActivity.class).setup().get();
        waitFor(() -> arrears.findViewById(R.id.tv_norecord).getVisibility() == View.VISIBLE); // he is owed nothing more
    }

    @Test
    public void aCustomerReceiptCarryingOnlyASettlementShowsItsAmount() {
        TwoCodeReceiptsActivity screen = open(1, "西湖便利店", null, new FinanceRecsettleRequest("20260105101", 12.5, "WXPAY"));
        assertEquals("微信扫一扫，向我付款", text(screen, R.id.twocode_tv_swiptext));
        assertEquals("¥12.50", text(screen, R.id.twocode_tv_value));
    }

    @Test
    public void aSettlementBeyondWhatTheBillLeavesIsRefusedAndThePageStays() {
        TwoCodeReceiptsActivity screen = open(2, "西湖便利店", null, new FinanceRecsettleRequest("20260105101", -40, "ALIPAY"));
        assertEquals("支付宝扫一扫，向我付款", text(screen, R.id.twocode_tv_swiptext));
        screen.findViewById(R.id.twocode_bt_confirm).performClick();
        waitFor(() -> "回款金额须在待结金额以内".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
    }
}
