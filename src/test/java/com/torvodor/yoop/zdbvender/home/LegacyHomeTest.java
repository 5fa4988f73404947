package com.torvodor.yoop.zdbvender.home;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.HomeActivity;
import com.torvodor.yoop.zdbvender.HomePageActivty;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.addcustomer.CustomerInfoActivity;
import com.torvodor.yoop.zdbvender.business.cxclearance.ClearanceRecordsActivity;
import com.torvodor.yoop.zdbvender.business.cxmysale.MySaleActivity;
import com.torvodor.yoop.zdbvender.business.cxongoods.OnGoodsRecordsActivity;
import com.torvodor.yoop.zdbvender.business.entity.SysModuleBean;
import com.torvodor.yoop.zdbvender.business.ordermanagement.OrderActivity;
import com.torvodor.yoop.zdbvender.business.personalinfo.PersonalActivity;
import com.torvodor.yoop.zdbvender.business.returnorder.ReturnOrderActivity;
import com.torvodor.yoop.zdbvender.business.statisticanalysis.StatisticAnalysisActivity;
import com.torvodor.yoop.zdbvender.business.stockcontrol.StockControlActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The legacy home HomeActivity: three grids from the "menu" extra, module taps, bottom bar, back twice. */
@RunWith(RobolectricTestRunner.class)
public class LegacyHomeTest extends HomeTestBase {

    private static HomeActivity open(ArrayList<SysModuleBean> menu) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class);
        if (menu != null) {
            intent.putExtra("menu", menu);
        }
        return Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    }

    private static ArrayList<SysModuleBean> menu() {
        return new ArrayList<>(Arrays.asList(new SysModuleBean(910010, "我的客户", 1, 1),
                new SysModuleBean(920090, "消息", 1, 1), new SysModuleBean(910015, "发现新店", 1, 1),
                new SysModuleBean(910020, "订单管理", 2, 1), new SysModuleBean(910022, "退货单管理", 2, 1),
                new SysModuleBean(910030, "上货", 3, 1), new SysModuleBean(910031, "库存管理", 3, 1),
                new SysModuleBean(910033, "清仓管理", 3, 1), new SysModuleBean(910070, "商品清单", 3, 1),
                new SysModuleBean(910034, "我的销售", 3, 1), new SysModuleBean(910060, "考勤", 6, 1)));
    }

    /** The module names the grid's cells show. */
    private static List<String> shown(HomeActivity home, int grid) {
        GridView g = (GridView) home.findViewById(grid);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < g.getChildCount(); i++) {
            names.add(((TextView) g.getChildAt(i).findViewById(R.id.item_home_menu_name)).getText().toString());
        }
        return names;
    }

    private static void tap(HomeActivity home, int grid, String name) {
        GridView g = (GridView) home.findViewById(grid);
        int position = shown(home, grid).indexOf(name);
        g.performItemClick(g.getChildAt(position), position, position);
    }

    @Test
    public void gridsShowTheMenuByTypeAndTapsOpenTheModules() {
        login("zhangsan", "123456");
        HomeActivity home = open(menu());
        assertEquals(Arrays.asList("我的客户", "发现新店"), shown(home, R.id.act_home_gv_general));
        assertEquals(Arrays.asList("订单管理", "退货单管理"), shown(home, R.id.act_home_gv_fx));
        assertEquals(Arrays.asList("上货", "库存管理", "清仓管理", "我的销售"), shown(home, R.id.act_home_gv_cx));

        tap(home, R.id.act_home_gv_general, "发现新店");
        startNext(CustomerInfoActivity.class);
        tap(home, R.id.act_home_gv_fx, "订单管理");
        startNext(OrderActivity.class);
        tap(home, R.id.act_home_gv_fx, "退货单管理");
        startNext(ReturnOrderActivity.class);
        tap(home, R.id.act_home_gv_cx, "上货");
        startNext(OnGoodsRecordsActivity.class);
        tap(home, R.id.act_home_gv_cx, "库存管理");
        startNext(StockControlActivity.class);
        tap(home, R.id.act_home_gv_cx, "清仓管理");
        startNext(ClearanceRecordsActivity.class);
        tap(home, R.id.act_home_gv_cx, "我的销售");
        startNext(MySaleActivity.class);
        tap(home, R.id.act_home_gv_general, "我的客户");
        assertEquals("com.torvodor.yoop.zdbvender.business.myclient.MyClientActivity",
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bottomBarBackTwiceAndAStartWithoutMenu() {
        HomePageActivty current = login("lisi", "123456");
        HomeActivity home = open(menu());
        home.findViewById(R.id.home_rb_mine).performClick();
        assertTrue(home.isFinishing());
        startNext(PersonalActivity.class);

        home = open(null); // no extras: the menu of the earlier start, already filtered
        assertEquals(Arrays.asList("我的客户", "发现新店"), shown(home, R.id.act_home_gv_general));
        home.findViewById(R.id.home_rb_statisticanalysis).performClick();
        assertTrue(home.isFinishing());
        startNext(StatisticAnalysisActivity.class);

        home = open(menu());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出！", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());
        assertTrue(current.isFinishing()); // every open screen is closed
    }
}
