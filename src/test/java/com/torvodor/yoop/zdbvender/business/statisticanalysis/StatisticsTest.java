package com.torvodor.yoop.zdbvender.business.statisticanalysis;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.torvodor.yoop.zdbvender.HomePageActivty;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.enterpriseManagement.DepartmentSelectorActivity;
import com.torvodor.yoop.zdbvender.common.ui.QueryConditionView;
import com.torvodor.yoop.zdbvender.home.HomeTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StatisticsTest extends HomeTestBase {
    private static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    /** Logs in as zhangsan on a day with no orders or visits yet. */
    @org.junit.Before
    public void loginOnAnEmptyDay() {
        synchronized (server.store()) {
            server.store().orders.removeIf(o -> o.date.startsWith(TODAY));
            server.store().visits.removeIf(v -> v.date.equals(TODAY));
        }
        home = login("zhangsan", "123456");
    }

    private HomePageActivty home;

    /** A visit order of today: whole packs of one goods at a pack price. */
    private static void sellToday(long sheetId, int userId, int storeId, int source, int payFlag, int goodsId, int packs, double packPrice) {
        Store.Order o = new Store.Order();
        o.sheetId = sheetId;
        o.kind = "order";
        o.date = TODAY + " 10:00";
        o.userId = userId;
        o.storeId = storeId;
        o.source = source;
        o.payFlag = payFlag;
        o.status = 1;
        Store.OrderLine l = new Store.OrderLine();
        l.goodsId = goodsId;
        l.packQty = packs;
        l.packPrice = packPrice;
        o.lines.add(l);
        synchronized (server.store()) {
            server.store().orders.add(o);
        }
    }

    private static String rows(ListAdapter adapter) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            String[] c = ((ReportRowAdapter<?>) adapter).columns(cast(adapter.getItem(i)));
            s.append(c[0]).append('|').append(c[1]).append('|').append(c[2]).append(';');
        }
        return s.toString();
    }

    @SuppressWarnings("unchecked")
    private static <T> T cast(Object o) {
        return (T) o;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void search(Activity a, int id, String text) {
        EditText edit = (EditText) a.findViewById(id);
        edit.setText(text);
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    /** Taps a filter of the condition strip, then (when a popup opens) the popup row with that name. */
    private static void filter(Activity a, int qcv, String tab, String row) {
        for (TextView t : ((QueryConditionView) a.findViewById(qcv)).getTextViewList()) {
            if (t.getText().toString().equals(tab)) ((View) t.getParent()).performClick();
        }
        if (row != null) {
            ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.popupwindow);
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (row.equals(((com.torvodor.yoop.zdbvender.common.ui.ListPopupBean) list.getAdapter().getItem(i)).getpName())) {
                    list.performItemClick(null, i, i);
                }
            }
        }
    }

    @Test
    public void theStatisticsTabChartsTheWeeksSalesAndItsRowsOpenTheReports() {
        sellToday(91000001, 2001, 3001, 1, 0, 4001, 2, 48.0);
        sellToday(91000002, 2002, 3004, 1, 0, 4005, 1, 117.6); // lisi's: not in zhangsan's chart
        home = login("zhangsan", "123456");
        home.findViewById(R.id.home_rb_statisticanalysis).performClick();
        final BarChart chart = (BarChart) home.findViewById(R.id.customervisit_chart);
        waitFor(() -> chart.getData() != null);
        assertEquals(View.VISIBLE, chart.getVisibility());
        assertEquals(7, chart.getData().getDataSetByIndex(0).getEntryCount());
        assertEquals(96f, chart.getData().getDataSetByIndex(0).getEntryForIndex(6).getY(), 0.001);

        Object[][] rows = {{R.id.rl_customervisit_detils_go, NearWeekAnalysisActivity.class}, {R.id.rl_customervisit_total, CustormVisitActicity.class},
                {R.id.rl_customervisit_sales_go, CustormSalesAnalysis.class}, {R.id.rl_may_sales, CustormSalesAnalysis.class},
                {R.id.rl_customervisit_brand_go, BrandSalesAnalysis.class}, {R.id.rl_customervisit_category_go, CategorySaleActivity.class},
                {R.id.rl_customervisit_salesman_go, SalesmanSalesAnalysisActivity.class}, {R.id.rl_promoters_sales, SalesmanSalesAnalysisActivity.class},
                {R.id.rl_customervisit_sales_money, SalesmanMoneyAnalysActivity.class}};
        for (Object[] row : rows) {
            home.findViewById((Integer) row[0]).performClick();
            assertEquals(((Class<?>) row[1]).getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void brandSalesListTodaysBrandsFiltersByNameAndSheetTypeAndOpensTheBrandsGoods() {
        sellToday(92000001, 2001, 3001, 1, 0, 4001, 1, 48.0);
        sellToday(92000002, 2001, 3002, 2, 0, 4003, 2, 120.0);
        sellToday(92000003, 2002, 3004, 1, 0, 4001, 2, 48.0); // lisi's: not in zhangsan's brands
        final BrandSalesAnalysis a = org.robolectric.Robolectric.buildActivity(BrandSalesAnalysis.class).setup().get();
        final ListView list = (ListView) a.findViewById(R.id.lv_custorm_sale);
        waitFor(() -> list.getAdapter() != null);
        assertTrue(rows(list.getAdapter()).contains("清泉|1件|¥48.00;"));
        assertTrue(rows(list.getAdapter()).contains("脆乐|2件|¥240.00;"));
        assertEquals("品牌销售", text(a, R.id.new_header_title));
        assertTrue(a.findViewById(R.id.new_header_right_img).isShown()); // 说明

        search(a, R.id.search_bar_txt_name, "脆");
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("品牌: 1", text(a, R.id.tv_custorm_sale_count));
        search(a, R.id.search_bar_txt_name, "");
        waitFor(() -> list.getAdapter().getCount() == 2);
        filter(a, R.id.qcv_brandsales_analysis, "全部", "车销单");
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("¥240.00", text(a, R.id.tv_custorm_sale_sumcount));

        list.performItemClick(null, 0, 0);
        final BrandSalesAnalysisDetilsAct detail = startNext(BrandSalesAnalysisDetilsAct.class);
        final ListView goods = (ListView) detail.findViewById(R.id.lv_stats_goods);
        waitFor(() -> goods.getAdapter().getCount() == 1);
        assertEquals("原味薯片70g|2件|¥240.00;", rows(goods.getAdapter()));
    }

    @Test
    public void categorySalesSumOnlyTheSalesmansOwnSales() {
        sellToday(92000004, 2001, 3001, 1, 0, 4001, 1, 48.0);
        sellToday(92000005, 2002, 3004, 1, 0, 4001, 2, 48.0); // lisi's
        final CategorySaleActivity a = org.robolectric.Robolectric.buildActivity(CategorySaleActivity.class).setup().get();
        waitFor(() -> !text(a, R.id.tv_custorm_sale_sumcount).isEmpty());
        assertEquals("类别: 1", text(a, R.id.tv_custorm_sale_count));
        assertEquals("¥48.00", text(a, R.id.tv_custorm_sale_sumcount));
    }

    @Test
    public void customerAndMySalesSumMySalesPerCustomerAndMySalesKeepsOnlyMyCustomers() {
        sellToday(93000001, 2001, 3001, 1, 0, 4005, 1, 117.6);
        sellToday(93000002, 2001, 3004, 1, 0, 4005, 2, 117.6); // to lisi's customer
        sellToday(93000003, 2002, 3001, 1, 0, 4005, 3, 117.6); // lisi's sale: in neither until he is picked
        sellToday(93000004, 2001, 3001, 1, 0, 4001, 2, 48.0);
        android.content.Intent in = new android.content.Intent(RuntimeEnvironment.getApplication(), CustormSalesAnalysis.class);
        final CustormSalesAnalysis all = org.robolectric.Robolectric.buildActivity(CustormSalesAnalysis.class, in).setup().get();
        final ListView customers = (ListView) all.findViewById(R.id.lv_custorm_sale);
        waitFor(() -> customers.getAdapter().getCount() == 2);
        assertEquals("客户: 2", text(all, R.id.tv_custorm_sale_count));
        assertEquals("西湖便利店|3|¥213.60;黄龙食品店|2|¥235.20;", rows(customers.getAdapter()));
        assertEquals("酱油500ml|1件|¥117.60;矿泉水550ml|2件|¥96.00;", goods(all, 0));
        pick(all, 1); // 李四
        waitFor(() -> customers.getAdapter().getCount() == 1);
        assertEquals("西湖便利店|3|¥352.80;", rows(customers.getAdapter()));
        assertEquals("酱油500ml|3件|¥352.80;", goods(all, 0));

        in.putExtra("enter_type", 1);
        final CustormSalesAnalysis mine = org.robolectric.Robolectric.buildActivity(CustormSalesAnalysis.class, in).setup().get();
        final ListView list = (ListView) mine.findViewById(R.id.lv_custorm_sale);
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("我的销售", text(mine, R.id.new_header_title));
        assertEquals("西湖便利店|3|¥213.60;", rows(list.getAdapter()));
        assertEquals(View.GONE, mine.findViewById(R.id.iv_department).getVisibility());
        assertEquals("酱油500ml|1件|¥117.60;矿泉水550ml|2件|¥96.00;", goods(mine, 0));
    }

    /** Taps a row of the customers and reads the goods rows of the details it opens. */
    private static String goods(CustormSalesAnalysis a, int row) {
        ((ListView) a.findViewById(R.id.lv_custorm_sale)).performItemClick(null, row, row);
        final ListView goods = (ListView) startNext(CustormSaleDetailsActivity.class).findViewById(R.id.lv_stats_goods);
        waitFor(() -> goods.getAdapter().getCount() > 0);
        return rows(goods.getAdapter());
    }

    /** Picks one person in the person chooser (iv_department) and hands the choice back. */
    private static void pick(Activity a, int person) {
        a.findViewById(R.id.iv_department).performClick();
        android.content.Intent request = shadowOf(a).peekNextStartedActivityForResult().intent;
        final DepartmentSelectorActivity pick = startNext(DepartmentSelectorActivity.class);
        final ListView people = (ListView) pick.findViewById(R.id.lv_department_employee);
        waitFor(() -> people.getAdapter() != null);
        people.performItemClick(null, person, person);
        pick.findViewById(R.id.new_header_right).performClick();
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
    }

    @Test
    public void visitDetailsShowTheSalesmansOwnVisitsUntilAPersonIsPicked() {
        synchronized (server.store()) {
            for (int user : new int[]{2001, 2002}) {
                Store.Visit v = new Store.Visit();
                v.userId = user;
                v.storeId = user == 2001 ? 3002 : 3004;
                v.date = TODAY;
                v.time = "11:0" + (user - 2000);
                v.outTime = "11:31";
                server.store().visits.add(v);
            }
        }
        final CustormVisitActicity visits = org.robolectric.Robolectric.buildActivity(CustormVisitActicity.class).setup().get();
        final com.chad.library.adapter.base.BaseQuickAdapter<?, ?> perCustomer = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>)
                ((android.support.v7.widget.RecyclerView) visits.findViewById(R.id.lv_custorm_sale)).getAdapter();
        waitFor(() -> perCustomer.getData() != null && perCustomer.getData().size() == 1); // zhangsan's visit only
        assertEquals("湖滨超市", ((com.torvodor.yoop.zdbvender.business.statisticanalysis.bean.CustormVisitBean) perCustomer.getItem(0)).getCustname());

        final NearWeekAnalysisActivity a = org.robolectric.Robolectric.buildActivity(NearWeekAnalysisActivity.class).setup().get();
        final ExpandableListView list = (ExpandableListView) a.findViewById(R.id.elv_nearweek_analysis);
        waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 1); // no one picked: his own visits
        assertEquals("停留30分钟", ((TextView) list.getExpandableListAdapter().getChildView(0, 0, true, null, list)
                .findViewById(R.id.tv_item_subcustomdetils_stoptime)).getText().toString());

        pick(a, 1); // 李四
        waitFor(() -> "业务员 : 李四".equals(((TextView) list.getExpandableListAdapter().getGroupView(0, true, null, list)
                .findViewById(R.id.tv_item_customdetils_salername)).getText().toString()));
    }

    @Test
    public void salesMoneyListsReceivablesAndFiltersByPaymentState() {
        sellToday(94000001, 2001, 3001, 1, 2, 4001, 1, 48.0);
        sellToday(94000002, 2001, 3002, 1, 0, 4001, 2, 48.0);
        sellToday(94000003, 2001, 3003, 1, 1, 4001, 1, 48.0); // partly paid: 20.00 received
        sellToday(94000004, 2002, 3004, 1, 2, 4001, 1, 48.0); // lisi's
        Store.Payment part = new Store.Payment();
        part.sheetId = 94000003;
        part.amount = 20;
        synchronized (server.store()) {
            server.store().payments.add(part);
        }
        final SalesmanMoneyAnalysActivity a = org.robolectric.Robolectric.buildActivity(SalesmanMoneyAnalysActivity.class).setup().get();
        final ListView list = (ListView) a.findViewById(R.id.lv_custorm_sale);
        waitFor(() -> list.getAdapter().getCount() >= 3);
        assertEquals(3, list.getAdapter().getCount());
        assertTrue(text(a, R.id.tv_custorm_sale_countnum).startsWith("已收: ¥68.00"));
        filter(a, R.id.qcv_custorm_visit_analysis, "收款状态", "未收款");
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("未收 ¥96.00", text(a, R.id.tv_custorm_sale_sumcount));
    }
}
