package com.torvodor.yoop.zdbvender.business.statisticanalysis;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.common.ui.QueryConditionView;
import com.torvodor.yoop.zdbvender.home.HomeTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

import backend.Store;

import static org.junit.Assert.assertEquals;

/** 业务员提成: 2% of each salesman's visit orders, per salesman, per day, and per order line. */
@RunWith(RobolectricTestRunner.class)
public class SalesmanTcTest extends HomeTestBase {
    private static final String TODAY = LocalDate.now().toString();

    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        return h == null ? null : h.itemView;
    }

    private static String cells(View row) {
        return ((TextView) row.findViewById(R.id.tv_tc_list_item_salername)).getText() + "|"
                + ((TextView) row.findViewById(R.id.tv_tc_list_item_salerorder)).getText() + "|"
                + ((TextView) row.findViewById(R.id.tv_tc_list_item_saleramount)).getText();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void aSalesmansCommissionOfTodayByDayAndByOrderLine() {
        Store.Order o = new Store.Order();
        o.sheetId = 95000001;
        o.kind = "order";
        o.date = TODAY + " 10:00";
        o.userId = 2001;
        o.storeId = 3001;
        o.status = 1;
        Store.OrderLine l = new Store.OrderLine();
        l.goodsId = 4001;
        l.packQty = 2;
        l.packPrice = 48.0;
        l.bulkQty = 3;
        l.bulkPrice = 2.0;
        o.lines.add(l);
        synchronized (server.store()) {
            server.store().orders.removeIf(x -> x.date.startsWith(TODAY));
            server.store().orders.add(o);
        }
        android.app.Activity home = login("zhangsan", "123456");
        home.findViewById(R.id.home_rb_statisticanalysis).performClick();
        home.findViewById(R.id.rl_customervisit_sales_tc).performClick(); // 业务员提成
        CustomSalesTcAnalysisListActivity tc = startNext(CustomSalesTcAnalysisListActivity.class);
        RecyclerView list = (RecyclerView) tc.findViewById(R.id.rv_tc_list);
        waitFor(() -> list.getAdapter().getItemCount() >= 3);
        ((EditText) tc.findViewById(R.id.search_bar_txt_name)).setText("张三");
        for (TextView t : ((QueryConditionView) tc.findViewById(R.id.qcv_tcsales_analysis)).getTextViewList()) {
            if (t.getText().toString().equals("今日")) ((View) t.getParent()).performClick();
        }
        waitFor(() -> list.getAdapter().getItemCount() <= 2 && row(list, 0) != null && row(list, 0).findViewById(R.id.tv_tc_list_item_salername) != null);
        assertEquals("张三|102.0元|2.04", cells(row(list, 0)));

        row(list, 0).performClick();
        TcReportrtActivity report = startNext(TcReportrtActivity.class);
        RecyclerView days = (RecyclerView) report.findViewById(R.id.rv_tc_report);
        waitFor(() -> row(days, 0) != null && row(days, 0).findViewById(R.id.tv_tc_list_item_salername) != null);
        assertEquals("业务员：张三", text(report, R.id.tv_tcreport_username));
        assertEquals("提成合计：2.04元", text(report, R.id.tv_tc_report_total));
        assertEquals(TODAY + "|102.0元|2.04", cells(row(days, 0)));

        row(days, 0).performClick();
        TcDetailsActivity detail = startNext(TcDetailsActivity.class);
        RecyclerView lines = (RecyclerView) detail.findViewById(R.id.rv_salesman_tcdetail);
        waitFor(() -> text(detail, R.id.tv_tc_detail_total).length() > 0);
        assertEquals("统计日期：" + TODAY, text(detail, R.id.tv_tcdetail_date));
        assertEquals("西湖便利店|102.0元/51瓶|2.04", cells(row(lines, 0)));
    }
}
