package com.torvodor.yoop.zdbvender.home;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.HomePageActivty;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.cx.ongoods.view.CXOrdersActivity;
import com.torvodor.yoop.zdbvender.business.entity.SysModuleBean;
import com.torvodor.yoop.zdbvender.business.myclient.MyClientListActivity;
import com.torvodor.yoop.zdbvender.business.ordermanagement.OrderActivity;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.common.util.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home's workbench tab: the user's menu by module type, the car-stock label, badges and module taps. */
@RunWith(RobolectricTestRunner.class)
public class WorkbenchTabTest extends HomeTestBase {

    private static List<String> names(HomePageActivty home, int grid) {
        List<String> names = new ArrayList<>();
        GridView view = (GridView) home.findViewById(grid);
        for (int i = 0; view.isShown() && i < view.getAdapter().getCount(); i++) {
            names.add(((SysModuleBean) view.getAdapter().getItem(i)).getModuleName());
        }
        return names;
    }

    private static Intent tap(HomePageActivty home, int grid, String name) {
        GridView view = (GridView) home.findViewById(grid);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // screens and permission requests started before the tap
        }
        shadowOf(view).performItemClick(names(home, grid).indexOf(name));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void theWorkbenchShowsTheMenuByTypeWithTheCarStockAndOpensModules() {
        HomePageActivty home = login("zhangsan", "123456");
        assertTrue(((RadioButton) home.findViewById(R.id.home_rb_couriermanager)).isChecked());
        assertTrue(home.findViewById(R.id.act_home_gv_general).isShown());
        assertEquals("[我的客户, 今日任务, 拜访计划, 附近商机, 新增客户, 扫码合作, 合作审批, 待处理照片]", names(home, R.id.act_home_gv_general).toString());
        assertEquals("[待提交单据, 订单管理, 商品清单, 退货单管理, 业务报单管理, 当前促销, 促销申请, 旧货单管理, 缺货记录, 送货单]", names(home, R.id.act_home_gv_fx).toString());
        assertEquals("[上货, 库存管理, 车销单, 退仓管理, 补货, 派车单]", names(home, R.id.act_home_gv_cx).toString());
        assertEquals("[考勤, 日报, 客户欠款, 收款确认, 收款记录, 往来单据, 对账单, 流程审批, 车辆里程, 工作轨迹]", names(home, R.id.act_home_gv_business_management).toString());
        TextView carStock = (TextView) home.findViewById(R.id.act_home_tv_cx);
        waitFor(() -> "车销仓A".equals(carStock.getText().toString()) && Constant.CUR_LATITUDE != 0);
        assertEquals(5, Session.instance().getUser().getCarstockid());

        GridView general = (GridView) home.findViewById(R.id.act_home_gv_general);
        waitFor(() -> {
            View task = general.getAdapter().getView(1, null, general); // 今日任务: the seed's two planned stores of today, one visited
            return "1".equals(((TextView) task.findViewById(R.id.item_home_menu_num)).getText().toString());
        });

        Intent intent = tap(home, R.id.act_home_gv_general, "我的客户");
        assertEquals(MyClientListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Constant.CUR_LATITUDE, intent.getDoubleExtra("latitude", 0), 1e-9);
        assertEquals(OrderActivity.class.getName(), tap(home, R.id.act_home_gv_fx, "订单管理").getComponent().getClassName());
        assertEquals(CXOrdersActivity.class.getName(), tap(home, R.id.act_home_gv_cx, "上货").getComponent().getClassName());

        home.findViewById(R.id.home_rb_message).performClick();
        assertTrue(home.findViewById(R.id.message_pulllistview).isShown());
        assertTrue(!general.isShown());
    }

    @Test
    public void withoutACarStockOrARightTheWorkbenchRefusesTheModule() {
        Store.Menu load = new Store.Menu(), refund = new Store.Menu();
        load.moduleId = 910030;
        load.moduleName = "上货";
        load.moduleType = 3;
        load.rightValue = 1;
        refund.moduleId = 910022;
        refund.moduleName = "退货单管理";
        refund.moduleType = 2;
        server.store().users.get(2002).menuList.add(load);
        server.store().users.get(2002).menuList.add(refund);
        HomePageActivty home = login("lisi", "123456");
        assertTrue(names(home, R.id.act_home_gv_business_management).isEmpty());
        TextView carStock = (TextView) home.findViewById(R.id.act_home_tv_cx);
        waitFor(() -> "未分配".equals(carStock.getText().toString()));

        assertNull(tap(home, R.id.act_home_gv_cx, "上货"));
        assertEquals("您当前未分配车销仓，请联系公司管理员", ShadowToast.getTextOfLatestToast());
        assertNull(tap(home, R.id.act_home_gv_fx, "退货单管理"));
        assertEquals("您没有权限进行此操作", ShadowToast.getTextOfLatestToast());
    }
}
