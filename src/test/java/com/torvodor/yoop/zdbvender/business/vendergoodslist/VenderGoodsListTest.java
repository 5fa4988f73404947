package com.torvodor.yoop.zdbvender.business.vendergoodslist;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.goods.GoodsDetailsActivity;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshListView;
import com.torvodor.yoop.zdbvender.home.HomeTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 商品清单: the vendor's goods by category, searched by name or scanned code, opened in details; stock cost only with its right. */
@RunWith(RobolectricTestRunner.class)
public class VenderGoodsListTest extends HomeTestBase {
    private VenderGoodsListAct screen;

    private void open() {
        login("zhangsan", "123456");
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        screen = Robolectric.buildActivity(VenderGoodsListAct.class).setup().get();
    }

    private ListView goods() {
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        return ((PullToRefreshListView) screen.findViewById(R.id.prlv_vender_goods_list)).getRefreshableView();
    }

    private String row(int row, int id) {
        View v = goods().getAdapter().getView(row, null, goods()).findViewById(id);
        return v.getVisibility() == View.VISIBLE ? ((TextView) v).getText().toString() : "";
    }

    private void waitForGoods(String first, int count) {
        waitFor(() -> goods().getAdapter() != null && goods().getAdapter().getCount() == count && row(0, R.id.tv_vender_goods_name).equals(first));
    }

    @Test
    public void browseCategoriesSearchAndOpenDetails() {
        open();
        ListView cates = (ListView) screen.findViewById(R.id.lv_vender_cate_list);
        waitForGoods("矿泉水550ml", 2);
        assertEquals(4, cates.getAdapter().getCount());
        assertEquals("饮料", ((TextView) cates.getAdapter().getView(1, null, cates).findViewById(R.id.tv_vender_cate_name)).getText().toString());
        assertEquals("条码: 6900000000011", row(0, R.id.tv_vender_goods_barcode));
        assertEquals("¥48/箱", row(0, R.id.tv_vender_goods_pack_price));
        assertEquals("¥2/瓶", row(0, R.id.tv_vender_goods_bulk_price));
        assertEquals("", row(0, R.id.tv_vender_goods_stocksaleprice));

        cates.performItemClick(null, 2, 2);
        waitForGoods("原味薯片70g", 2);

        EditText box = (EditText) screen.findViewById(R.id.search_bar_txt_name);
        box.setText("酱油");
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitForGoods("酱油500ml", 1);

        goods().performItemClick(null, 0, 0);
        GoodsDetailsActivity details = startNext(GoodsDetailsActivity.class);
        waitFor(() -> ((TextView) details.findViewById(R.id.goods_details_name)).getText().toString().equals("酱油500ml"));
        String info = ((TextView) details.findViewById(R.id.goods_details_info)).getText().toString();
        assertTrue(info, info.contains("整件价: ¥117.6/箱") && info.contains("库存: 60"));
    }

    @Test
    public void scannedCodeSearchesAndCostShowsOnlyWithTheRight() {
        Store.Menu right = new Store.Menu();
        right.moduleId = 910070;
        right.moduleName = "商品成本";
        right.rightValue = 1 << 9;
        server.store().user(1001, 2001).menuList.add(right);
        try {
            open();
            waitForGoods("矿泉水550ml", 2);
            screen.findViewById(R.id.search_bar_right_scan).performClick();
            Intent scan = shadowOf(screen).getNextStartedActivityForResult().intent;
            assertEquals("com.google.zxing.client.android.SCAN", scan.getAction());
            shadowOf(screen).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", "6900000000035"));
            waitForGoods("原味薯片70g", 1);
            assertEquals("库存进价: ¥4.1/袋", row(0, R.id.tv_vender_goods_stocksaleprice));
        } finally {
            server.store().user(1001, 2001).menuList.remove(right);
        }
    }
}
