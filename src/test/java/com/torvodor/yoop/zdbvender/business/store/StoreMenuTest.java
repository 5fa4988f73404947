package com.torvodor.yoop.zdbvender.business.store;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.addcustomer.CustomerInfoActivity;
import com.torvodor.yoop.zdbvender.business.cxmysale.MySaleActivity;
import com.torvodor.yoop.zdbvender.business.entity.MapBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.OrderBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.ui.OrderGoodsChooseActivity;
import com.torvodor.yoop.zdbvender.business.pendingphotos.PendingPhotosActivity;
import com.torvodor.yoop.zdbvender.business.pendingsheet.view.PendingOrderActivity;
import com.torvodor.yoop.zdbvender.business.rebateGoods.RebateGoodsActivity;
import com.torvodor.yoop.zdbvender.business.reportstork.ui.ReportStockActivity;
import com.torvodor.yoop.zdbvender.home.HomeTestBase;
import com.torvodor.ypb.proto.visit.response.QueryNearbyShopsListResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Store;

import static org.junit.Assert.assertEquals;

/** 拜访门店: each entry of the store menu's 常规, 访销 and 车销 groups opens its screen with the store; a lead's 新增客户 makes it a customer. */
@RunWith(RobolectricTestRunner.class)
public class StoreMenuTest extends HomeTestBase {
    private StoreMenuActivity menu;

    private StoreMenuActivity open(String account, MapBean bean) {
        login(account, "123456");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), StoreMenuActivity.class).putExtra("MapBean", (Parcelable) bean);
        menu = Robolectric.buildActivity(StoreMenuActivity.class, i).setup().get();
        return menu;
    }

    private static MapBean store() {
        MapBean bean = new MapBean();
        bean.setStoreId(3001);
        bean.setStoreName("西湖便利店");
        bean.setContact("陈老板");
        bean.setTelephone("13700000001");
        bean.setStoreAddress("杭州市西湖区文三路100号");
        bean.setSource(1);
        return bean;
    }

    /** Taps the grid's entry and builds the screen it starts. */
    private <T extends Activity> T tap(int grid, String entry, Class<T> type) {
        GridView g = (GridView) menu.findViewById(grid);
        for (int i = 0; i < g.getCount(); i++) {
            if (entry.equals(g.getItemAtPosition(i))) {
                g.performItemClick(null, i, i);
                return startNext(type);
            }
        }
        throw new AssertionError("no entry " + entry);
    }

    private static int storeId(Activity a, String key) {
        return ((MapBean) a.getIntent().getParcelableExtra(key)).getStoreId();
    }

    @Test
    public void generalGroupOpensStockReportAndTheStoresPhotos() {
        open("zhangsan", store());
        assertEquals("陈老板  13700000001\n杭州市西湖区文三路100号", ((TextView) menu.findViewById(R.id.storemenu_tv_improve_info)).getText().toString());
        assertEquals(3001, storeId(tap(R.id.act_storemenu_gv_general, "报库存", ReportStockActivity.class), "storeBean"));
        assertEquals(3001, tap(R.id.act_storemenu_gv_general, "待处理照片", PendingPhotosActivity.class).getIntent().getIntExtra("storeId", -1));
    }

    @Test
    public void visitSaleGroupOpensOrderReturnAndPendingSheets() {
        open("zhangsan", store());
        OrderGoodsChooseActivity order = tap(R.id.act_storemenu_gv_fx, "下单", OrderGoodsChooseActivity.class);
        assertEquals(3001, storeId(order, "storeBean"));
        assertEquals(3001, ((OrderBean) order.getIntent().getSerializableExtra("OrderBean")).getStoreId());
        assertEquals(3001, storeId(tap(R.id.act_storemenu_gv_fx, "退货", RebateGoodsActivity.class), "storeBean"));
        assertEquals(3001L, tap(R.id.act_storemenu_gv_fx, "待处理单据", PendingOrderActivity.class).getIntent().getLongExtra("storeId", -1));
    }

    @Test
    public void carSaleGroupOnlyForASalesmanWithACarStock() {
        open("zhangsan", store());
        assertEquals(3001, storeId(tap(R.id.act_storemenu_gv_cx, "我的销售", MySaleActivity.class), "mapbean"));

        open("lisi", store());
        assertEquals(View.GONE, menu.findViewById(R.id.act_storemenu_gv_cx).getVisibility());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.act_storemenu_gv_fx).getVisibility());
    }

    @Test
    public void aLeadCanBeMappedAndAddedAsACustomerOnly() {
        QueryNearbyShopsListResponse.ShopInfoDto shop = new QueryNearbyShopsListResponse.ShopInfoDto();
        shop.setStoreId(7010);
        shop.setStoreName("凤起路超市");
        shop.setStoreAddress("杭州市上城区凤起路1号");
        MapBean lead = MapBean.toSelf(shop);
        lead.setSource(2);
        open("zhangsan", lead);
        assertEquals("杭州市上城区凤起路1号", ((TextView) menu.findViewById(R.id.storemenu_tv_improve_info)).getText().toString());
        assertEquals(View.GONE, menu.findViewById(R.id.act_storemenu_gv_fx).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.act_storemenu_gv_cx).getVisibility());
        assertEquals(2, ((GridView) menu.findViewById(R.id.act_storemenu_gv_general)).getCount());
        assertEquals(7010, storeId(tap(R.id.act_storemenu_gv_general, "地图", CustomerMapActivity.class), "MapBean"));

        // the form is the lead's, and the customer saved keeps its name, address and position
        CustomerInfoActivity form = tap(R.id.act_storemenu_gv_general, "新增客户", CustomerInfoActivity.class);
        TextView address = (TextView) form.findViewById(R.id.customer_info_address);
        waitFor(() -> address.getText().toString().equals("杭州市凤起路19号"));
        form.findViewById(R.id.customer_info_save).performClick();
        waitFor(form::isFinishing);
        Store.Customer added = server.store().customers.get(server.store().customers.size() - 1);
        assertEquals(7010, added.storeId);
        assertEquals("凤起路超市", added.storeName);
        assertEquals("杭州市凤起路19号", added.address);
        assertEquals(30.2941, added.latitude, 1e-9);
    }
}
