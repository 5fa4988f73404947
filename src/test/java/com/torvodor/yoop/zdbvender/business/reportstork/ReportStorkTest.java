package com.torvodor.yoop.zdbvender.business.reportstork;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.entity.MapBean;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshListView;
import com.torvodor.yoop.zdbvender.home.HomeTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.RebateRpc;

import static org.junit.Assert.assertEquals;

/** 报库存 (old screen): the store's stock and sales of the goods it buys are entered and reported. */
@RunWith(RobolectricTestRunner.class)
public class ReportStorkTest extends HomeTestBase {

    private static ListAdapter rows(ReportStorkActivity a) {
        return ((PullToRefreshListView) a.findViewById(R.id.one_type_goods)).getRefreshableView().getAdapter();
    }

    private ReportStorkActivity open() {
        login("zhangsan", "123456");
        MapBean store = new MapBean();
        store.setStoreId(3001);
        store.setStoreName("西湖便利店");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportStorkActivity.class)
                .putExtra("storeBean", (Parcelable) store);
        final ReportStorkActivity a = Robolectric.buildActivity(ReportStorkActivity.class, intent).setup().get();
        waitFor(() -> rows(a) != null && rows(a).getCount() == 1);
        return a;
    }

    @Test
    public void reportsTheStoresStock() {
        final ReportStorkActivity a = open();
        ListView list = ((PullToRefreshListView) a.findViewById(R.id.one_type_goods)).getRefreshableView();
        View water = list.getAdapter().getView(0, null, list);
        assertEquals("矿泉水550ml", ((TextView) water.findViewById(R.id.report_stork_goods_name)).getText().toString());
        water.findViewById(R.id.report_stork_stock_plus).performClick();
        water.findViewById(R.id.report_stork_stock_plus).performClick();
        water.findViewById(R.id.report_stork_stock_plus).performClick();
        water.findViewById(R.id.report_stork_saled_plus).performClick();
        assertEquals("3", ((TextView) water.findViewById(R.id.report_stork_stock_qty)).getText().toString());
        int before = RebateRpc.REPORTS.size();
        a.findViewById(R.id.tv_gonext).performClick();
        waitFor(a::isFinishing);
        assertEquals("报库存成功！", ShadowToast.getTextOfLatestToast());
        RebateRpc.StockReport stored = RebateRpc.REPORTS.get(before);
        assertEquals(before + 1, RebateRpc.REPORTS.size());
        assertEquals(3001, stored.storeId);
        assertEquals(3, stored.stockQty);
        assertEquals(1, stored.saledQty);
    }

    @Test
    public void submitNeedsAnEnteredQuantity() {
        ReportStorkActivity a = open();
        a.findViewById(R.id.tv_gonext).performClick();
        assertEquals("没有报库存的商品！", ShadowToast.getTextOfLatestToast());
    }
}
