package com.torvodor.yoop.zdbvender.business.carsale;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.customerarrears.ArrearsTest;
import com.torvodor.yoop.zdbvender.business.customerarrears.view.CustomerarrearsSalesActivity;
import com.torvodor.yoop.zdbvender.business.customerarrears.view.TwoCodeReceiptsActivity;
import com.torvodor.yoop.zdbvender.business.cx.cxmysale.ui.SaleDetailsActivity;
import com.torvodor.yoop.zdbvender.business.login.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 车销单 → 去收款: collecting an order's amount in cash, or by a scan-pay QR the customer pays. */
@RunWith(RobolectricTestRunner.class)
public class CarSaleCollectTest extends CarSaleTestBase {

    /** The order's details with its store loaded (what 去收款 needs), as the order list opens them. */
    static SaleDetailsActivity order(long sheetId) {
        login("zhangsan", "123456");
        waitFor(() -> Session.instance().getUser().getPayTypeList() != null && Session.instance().getUser().getPrintConfigBean() != null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SaleDetailsActivity.class).putExtra("sheetId", sheetId);
        SaleDetailsActivity details = Robolectric.buildActivity(SaleDetailsActivity.class, intent).setup().get();
        waitFor(() -> ((ListView) details.findViewById(R.id.goodsList)).getCount() > 0 && !ShadowDialog.getLatestDialog().isShowing()
                && details.findViewById(R.id.iv_sale_detail_customer_map).getVisibility() == View.VISIBLE); // the store's info arrived
        return details;
    }

    private static CustomerarrearsSalesActivity collect(SaleDetailsActivity details) {
        details.findViewById(R.id.btn_saledetails_pay).performClick();
        return startNext(CustomerarrearsSalesActivity.class);
    }

    @Test
    public void cashCollectionOfAnOrderShowsItPaid() {
        SaleDetailsActivity details = order(80000001L);
        View page = details.getWindow().getDecorView();
        assertEquals("¥82.00", text(page, R.id.tv_owned_value)); // 90 sold less 6 returned less 2 discount
        CustomerarrearsSalesActivity screen = collect(details);
        assertEquals("欠款金额：¥82.00", text(screen.getWindow().getDecorView(), R.id.arrears_sales_tv_waitvalue));
        ArrearsTest.pay(screen, "90", "现金");
        waitFor(() -> "回款金额须在待结金额以内".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        ArrearsTest.pay(screen, "82", "现金");
        ArrearsTest.back(details, screen);
        waitFor(() -> details.findViewById(R.id.btn_saledetails_pay).getVisibility() == View.GONE);
        assertEquals("¥82.00", text(page, R.id.tv_payed_value));
        assertEquals("¥0.00", text(page, R.id.tv_owned_value));
    }

    @Test
    public void collectTappedBeforeTheOrderHasLoadedDoesNothing() {
        login("zhangsan", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SaleDetailsActivity.class).putExtra("sheetId", 80000001L);
        SaleDetailsActivity details;
        synchronized (server.store()) { // the server has not answered yet
            details = Robolectric.buildActivity(SaleDetailsActivity.class, intent).setup().get();
            details.findViewById(R.id.btn_saledetails_pay).performClick();
        }
        for (Intent next; (next = shadowOf(details).getNextStartedActivity()) != null; ) {
            assertNull(next.getComponent()); // permission requests only: no 收款 screen
        }
    }

    @Test
    public void aScanPayStaysUnpaidUntilTheCustomerPaysThenTheOrderIsPaid() {
        SaleDetailsActivity details = order(80000002L);
        CustomerarrearsSalesActivity screen = collect(details);
        ArrearsTest.pay(screen, "35", "微信");
        TwoCodeReceiptsActivity qr = awaitNext(TwoCodeReceiptsActivity.class);
        assertEquals("微信扫一扫，向我付款", text(qr.getWindow().getDecorView(), R.id.twocode_tv_swiptext));
        assertEquals("¥35.00", text(qr.getWindow().getDecorView(), R.id.twocode_tv_value));
        ImageView code = (ImageView) qr.findViewById(R.id.twocode_iv_twocode);
        waitFor(() -> code.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) code.getDrawable()).getBitmap().getWidth() == 240); // the trade's QR
        int[] polls = {0};
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return ++polls[0] > 40; // the page asks every 3 s; the provider stand-in never pays by itself
        });
        qr.findViewById(R.id.twocode_bt_confirm).performClick(); // 已收款 before the customer paid
        waitFor(() -> "客户尚未扫码付款，不能确认收款".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(qr.isFinishing());
        assertTrue(server.store().receipts.stream().noneMatch(r -> "80000002".equals(r.billId)));

        server.store().payTrades.replaceAll((trade, state) -> "SUCCESS"); // the customer pays
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return qr.isFinishing();
        });
        ArrearsTest.back(details, screen);
        waitFor(() -> details.findViewById(R.id.btn_saledetails_pay).getVisibility() == View.GONE);
        assertEquals("¥35.00", text(details.getWindow().getDecorView(), R.id.tv_payed_value));
        assertTrue(server.store().receipts.stream().anyMatch(r -> "80000002".equals(r.billId) && "WXPAY".equals(r.payType)));
    }
}
