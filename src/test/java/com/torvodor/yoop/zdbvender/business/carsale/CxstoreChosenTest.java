package com.torvodor.yoop.zdbvender.business.carsale;

import android.widget.ListView;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.HomePageActivty;
import com.torvodor.yoop.zdbvender.business.cx.replenishment.ui.ReplenishmentListActivity;
import com.torvodor.yoop.zdbvender.business.cxongoods.OnGoodsActivity;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.cx.common.view.CxstoreChosenActivity;
import com.torvodor.yoop.zdbvender.business.cx.inventorymanagement.view.InventoryManagementActivity;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.common.util.SharedPreUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Choosing the car stock from the workbench label: the vendor's car stocks, the current one marked; the choice
 *  shows on the label, drives 库存管理, 补货 and 上货 and is kept. */
@RunWith(RobolectricTestRunner.class)
public class CxstoreChosenTest extends CarSaleTestBase {

    @Test
    public void chooseAnotherCarStock() {
        HomePageActivty home = login("zhangsan", "123456");
        TextView label = (TextView) home.findViewById(R.id.act_home_tv_cx);
        waitFor(() -> "车销仓A".equals(label.getText().toString()));
        label.performClick();
        CxstoreChosenActivity chooser = startNext(CxstoreChosenActivity.class);
        ListView rows = (ListView) chooser.findViewById(R.id.sheet_list);
        waitFor(() -> rows.getAdapter() != null && laidOut(chooser, rows).getChildCount() == 2);
        assertEquals("车销仓A", text(rows.getChildAt(0), R.id.item_sheet_title));
        assertEquals("当前", text(rows.getChildAt(0), R.id.item_sheet_status));
        assertEquals("", text(rows.getChildAt(1), R.id.item_sheet_status));
        tapRow(rows, 1);
        assertEquals(true, chooser.isFinishing());
        assertEquals(6, Session.instance().getUser().getCarstockid());
        assertEquals("[{\"eId\":" + Session.instance().getUser().getEid() + ",\"uesrId\":2001,\"carStoreId\":6,\"carStoreName\":\"车销仓B\"}]",
                SharedPreUtil.getPreferString("carstore_data", ""));
        home.getSupportFragmentManager().findFragmentByTag(HomePageActivty.TAG).onResume(); // back on the home
        assertEquals("车销仓B", label.getText().toString());

        InventoryManagementActivity stock = Robolectric.buildActivity(InventoryManagementActivity.class).setup().get();
        ListView goods = (ListView) stock.findViewById(R.id.inventory_list);
        waitFor(() -> goods.getAdapter() != null && laidOut(stock, goods).getChildCount() == 1);
        assertEquals("绿茶500ml", text(goods.getChildAt(0), R.id.item_sheet_title));
        assertEquals("2箱0瓶", text(goods.getChildAt(0), R.id.item_sheet_status));

        ReplenishmentListActivity replenish = Robolectric.buildActivity(ReplenishmentListActivity.class).setup().get();
        ListView applications = (ListView) replenish.findViewById(R.id.sheet_list);
        waitFor(() -> applications.getAdapter() != null && laidOut(replenish, applications).getChildCount() == 1);
        assertEquals("补货单号: 30105001", text(applications.getChildAt(0), R.id.item_sheet_title));
        OnGoodsActivity load = Robolectric.buildActivity(OnGoodsActivity.class).setup().get();
        ListView cabin = list(load, R.id.one_type_goods);
        waitFor(() -> cabin.getAdapter() != null && laidOut(load, cabin).getChildCount() == 1); // 车销仓B holds only 绿茶
    }
}
