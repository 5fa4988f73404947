package com.torvodor.yoop.zdbvender.sqlite;

import com.torvodor.yoop.zdbvender.business.mycustomer.bean.ChargeBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.OrderCacheBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.OrderDetailCacheBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.PromGoodsBean;
import com.torvodor.yoop.zdbvender.business.mycustomer.bean.PromRuleBean;
import com.torvodor.yoop.zdbvender.sqlite.ordercache.ChargeCacheHelper;
import com.torvodor.yoop.zdbvender.sqlite.ordercache.OrderCacheHelper;
import com.torvodor.yoop.zdbvender.sqlite.ordercache.PromCacheHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * Orders kept on the device until sent: header and lines, fees and promotions read back as stored.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderCacheHelperTest {

    private static OrderCacheBean header(long sheetId, long storeId, int type) {
        OrderCacheBean order = new OrderCacheBean();
        order.setSheetId(sheetId);
        order.setEid(7);
        order.setUserId(3);
        order.setStoreId(storeId);
        order.setStoreName("东门店");
        order.setOrderType(type);
        order.setNotes("上午送");
        return order;
    }

    @Test
    public void orderStoredWithItsLinesAndTotalsReadsBack() {
        OrderCacheHelper helper = new OrderCacheHelper(RuntimeEnvironment.getApplication());
        helper.addOrderCache(header(1001, 55, 4));
        helper.addOrderCache(header(1002, 56, 1));

        OrderDetailCacheBean line = new OrderDetailCacheBean();
        line.setSheetId(1001);
        line.setGoodsId(9);
        line.setPackQty(2);
        line.setPackPrice(36.5);
        line.setLinenum(1);
        OrderCacheBean totals = new OrderCacheBean();
        totals.setSheetId(1001);
        totals.setGoodsQty(2);
        totals.setOrderValue(73);
        helper.addOrderDetailCache(totals, line);
        line.setPackQty(3); // the same goods again replaces its line
        totals.setGoodsQty(3);
        totals.setOrderValue(109.5);
        helper.addOrderDetailCache(totals, line);

        OrderCacheBean edit = header(1001, 55, 4);
        edit.setNotes("下午送");
        helper.updateOrderCache(edit);

        OrderCacheBean read = helper.getOrderCache(7, 3, 4, 55, 1001);
        assertEquals("东门店", read.getStoreName());
        assertEquals("下午送", read.getNotes());
        assertEquals(3, read.getGoodsQty());
        assertEquals(109.5, read.getOrderValue(), 0.001);
        assertEquals(1, read.getRows().size());
        assertEquals(3, read.getRows().get(0).getPackQty(), 0.001);
        assertEquals(36.5, read.getRows().get(0).getPackPrice(), 0.001);

        assertEquals(2, helper.getOrderCacheList(7, 3, -1, -1).size());
        assertEquals(0, helper.getOrderCacheList(8, 3, -1, -1).size());
        assertNull(helper.getOrderCache(7, 3, 1, 55, -1));

        helper.deleteOrderDetailCache(line);
        assertEquals(0, helper.getOrderCache(7, 3, 4, 55, 1001).getRows().size());
        helper.deleteOrderCache(1001);
        assertNull(helper.getOrderCache(7, 3, 4, -1, 1001));
        assertEquals(1, helper.getOrderCacheList(7, 3, -1, -1).size());
    }

    @Test
    public void feesAndPromotionsOfAnOrderReadBackByTheirKeys() {
        ChargeCacheHelper charges = new ChargeCacheHelper(RuntimeEnvironment.getApplication());
        ChargeBean fee = new ChargeBean();
        fee.setSheetId(1001);
        fee.setChargeType(2);
        fee.setChargeName("陈列费");
        fee.setChargeValue(12.5);
        charges.addChargeCache(fee);
        fee.setChargeType(1);
        charges.addChargeCache(fee);
        List<ChargeBean> type2 = charges.getChargeCacheListByType(1001, 2);
        assertEquals(1, type2.size());
        assertEquals("陈列费", type2.get(0).getChargeName());
        assertEquals(12.5, type2.get(0).getChargeValue(), 0.001);

        PromCacheHelper proms = new PromCacheHelper(RuntimeEnvironment.getApplication());
        PromRuleBean single = new PromRuleBean();
        single.setProid(5);
        single.setDiscid(50);
        single.setGoodstype(1);
        proms.addPromRuleCache(1001, 9, single);
        PromRuleBean combination = new PromRuleBean();
        combination.setProid(6);
        combination.setDiscid(60);
        combination.setGoodstype(2);
        combination.setDiscvalue(8);
        proms.addPromRuleCache(1001, 0L, combination);
        for (int goodsId : new int[]{9, 10}) {
            PromGoodsBean goods = new PromGoodsBean();
            goods.setSheetid(1001);
            goods.setProid(6);
            goods.setDiscid(60);
            goods.setGoodsid(goodsId);
            proms.addPromGoodsCache(goods);
        }
        assertEquals(1, proms.getPromGoodsCacheList(1001, 10).size());
        assertEquals(2, proms.getPromGoodsCacheListByDiscId(1001, 60).size());
        assertEquals(8, proms.getPromRuleCacheList(1001, 6, 60, 2).get(0).getDiscvalue(), 0.001);
        assertEquals(1, proms.getPromRuleCacheList(1001, 2).size());

        proms.deletePromRuleCache(1001, 9);
        assertEquals(0, proms.getPromRuleCacheList(1001, 1).size());
        proms.deletePromGoodsCache(1001, 6, 60);
        assertEquals(0, proms.getPromGoodsCacheListByDiscId(1001, 60).size());
        proms.deletePromRuleCache(1001);
        assertEquals(0, proms.getPromRuleCacheList(1001, 2).size());
    }
}
