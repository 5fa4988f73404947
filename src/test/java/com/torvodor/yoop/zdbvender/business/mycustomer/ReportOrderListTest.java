package com.torvodor.yoop.zdbvender.business.mycustomer;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.reportordermangement.ReportOrderListActivity;
import com.torvodor.yoop.zdbvender.home.HomeTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

import backend.Store;

import static org.junit.Assert.assertEquals;

/** 业务报单管理: the salesman's report orders page by page, and the search by store or sheet number. */
@RunWith(RobolectricTestRunner.class)
public class ReportOrderListTest extends HomeTestBase {

    /** Lays the list out tall enough that every row is bound (binding the last row asks for the next page). */
    private static RecyclerView layOut(ReportOrderListActivity a) {
        RecyclerView list = (RecyclerView) a.findViewById(R.id.report_order_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 20000);
        return list;
    }

    private static String text(RecyclerView list, int pos, int id) {
        return ((TextView) list.getChildAt(pos).findViewById(id)).getText().toString();
    }

    private static void search(ReportOrderListActivity a, String words) {
        EditText box = (EditText) a.findViewById(R.id.search_bar_txt_name);
        box.setText(words);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void pagesThroughTheSalesmansReportsAndSearches() {
        login("zhangsan", "123456");
        synchronized (server.store()) {
            for (int i = 1; i <= 10; i++) { // ten more of his reports at 武林小卖部, on the next days
                Store.Order o = new Store.Order();
                o.sheetId = 71000000L + i;
                o.kind = "report";
                o.userId = 2001;
                o.storeId = 3003;
                o.date = LocalDate.now().plusDays(i) + " 08:00";
                server.store().orders.add(o);
            }
        }
        final ReportOrderListActivity a = Robolectric.buildActivity(ReportOrderListActivity.class).setup().get();
        waitFor(() -> layOut(a).getAdapter().getItemCount() == 10);
        waitFor(() -> layOut(a).getAdapter().getItemCount() == 12); // the last row asked for page 2
        RecyclerView list = layOut(a);
        assertEquals("武林小卖部", text(list, 0, R.id.item_report_order_store));
        assertEquals("单号：71000010  " + LocalDate.now().plusDays(10) + " 08:00", text(list, 0, R.id.item_report_order_sheet));
        assertEquals("湖滨超市", text(list, 10, R.id.item_report_order_store));
        assertEquals("商品数：1  金额：27.00", text(list, 10, R.id.item_report_order_total));
        assertEquals("待审核", text(list, 10, R.id.item_report_order_status));
        assertEquals("已审核", text(list, 11, R.id.item_report_order_status));

        search(a, "湖滨");
        waitFor(() -> layOut(a).getAdapter().getItemCount() == 1 && layOut(a).getChildAt(0).findViewById(R.id.tv_norecord) == null);
        assertEquals("湖滨超市", text(layOut(a), 0, R.id.item_report_order_store));

        search(a, "70000001");
        waitFor(() -> layOut(a).getAdapter().getItemCount() == 1 && layOut(a).getChildAt(0).findViewById(R.id.tv_norecord) == null);
        search(a, "黄龙"); // another salesman's store
        waitFor(() -> layOut(a).getChildAt(0).findViewById(R.id.tv_norecord) != null);
        assertEquals("暂无报单", text(layOut(a), 0, R.id.tv_norecord));
    }
}
