package com.torvodor.yoop.zdbvender.business.promotion;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.checktechnologicalprocess.ui.CheckTechnologicalProcessListActivity;
import com.torvodor.yoop.zdbvender.business.promapply.ui.GoodsChooseActivity;
import com.torvodor.yoop.zdbvender.business.promapply.ui.OtherRangeChooseActivity;
import com.torvodor.yoop.zdbvender.business.promapply.ui.PromApplyActivity;
import com.torvodor.yoop.zdbvender.business.promapply.ui.PromApplyListActivity;
import com.torvodor.yoop.zdbvender.business.promapply.ui.PromGoodsSelectActivity;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshListView;
import com.torvodor.yoop.zdbvender.home.HomeTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 促销申请: a new application with its goods, read back, approved in 流程审批; goods already applied for are refused;
 * a range of brands is chosen among those the store bought.
 */
@RunWith(RobolectricTestRunner.class)
public class PromApplyTest extends HomeTestBase {

    @Test
    public void applicationIsCreatedReadBackAndApproved() {
        login("zhangsan", "123456");
        PromApplyListActivity list = Robolectric.buildActivity(PromApplyListActivity.class).setup().get();
        waitFor(() -> sheets(list).getAdapter() != null);
        int before = sheets(list).getCount();
        PromApplyActivity form = newApplication(list, 1, 0);
        form.findViewById(R.id.prom_apply_submit).performClick();
        assertEquals("请选择促销商品", ShadowToast.getTextOfLatestToast());

        PromGoodsSelectActivity goods = chooseGoods(form, 5, 0, 1);
        EditText[] prices = prices(goods, 0);
        prices[0].setText("44");
        prices[1].setText("1.9");
        goods.findViewById(R.id.btn_promgoodsselect_submit).performClick();
        assertEquals("商品 绿茶500ml 未输入促销价！", ShadowToast.getTextOfLatestToast());
        prices(goods, 1)[1].setText("3.1");
        goods.findViewById(R.id.btn_promgoodsselect_submit).performClick();
        returnTo(form, goods);
        assertEquals("已选 2 项", text(form, R.id.prom_apply_goods));

        form.findViewById(R.id.prom_apply_submit).performClick();
        waitFor(form::isFinishing);
        returnTo(list, form);
        waitFor(() -> sheets(list).getCount() == before + 1);
        assertEquals("湖滨超市【特价】", row(sheets(list), 0, R.id.item_sheet_title));
        assertEquals("待审核", row(sheets(list), 0, R.id.item_sheet_status));

        sheets(list).performItemClick(null, 0, 0);
        PromApplyActivity read = startNext(PromApplyActivity.class);
        assertEquals("待审核  申请日期 " + LocalDate.now(), text(read, R.id.prom_apply_status));
        assertEquals(View.GONE, read.findViewById(R.id.prom_apply_submit).getVisibility());
        read.findViewById(R.id.prom_apply_goods).performClick();
        PromGoodsSelectActivity readGoods = startNext(PromGoodsSelectActivity.class);
        assertEquals("1.9", prices(readGoods, 0)[1].getText().toString());
        assertTrue(!prices(readGoods, 0)[1].isEnabled());

        CheckTechnologicalProcessListActivity process = Robolectric.buildActivity(CheckTechnologicalProcessListActivity.class).setup().get();
        ListView forms = (ListView) process.findViewById(R.id.process_list);
        waitFor(() -> forms.getAdapter() != null);
        int waiting = forms.getCount();
        assertTrue(forms.getAdapter().getItem(waiting - 1).toString().startsWith("促销申请  张三"));
        forms.performItemClick(null, waiting - 1, waiting - 1);
        waitFor(() -> process.findViewById(R.id.process_details).getVisibility() == View.VISIBLE);
        assertTrue(text(process, R.id.process_details_content).contains("湖滨超市【特价】"));
        assertTrue(text(process, R.id.process_details_content).contains("绿茶500ml 特价 3.10 元/瓶"));
        process.findViewById(R.id.process_pass).performClick();
        waitFor(() -> "审批已通过!".equals(ShadowToast.getTextOfLatestToast()) && forms.getCount() == waiting - 1);

        PromApplyListActivity again = Robolectric.buildActivity(PromApplyListActivity.class).setup().get();
        waitFor(() -> sheets(again).getAdapter() != null);
        assertEquals("已通过", row(sheets(again), 0, R.id.item_sheet_status));
    }

    @Test
    public void goodsAlreadyAppliedForAreRefusedWithTheRepeatList() {
        login("zhangsan", "123456");
        PromApplyListActivity list = Robolectric.buildActivity(PromApplyListActivity.class).setup().get();
        waitFor(() -> sheets(list).getAdapter() != null);
        PromApplyActivity form = newApplication(list, 0, 0);
        PromGoodsSelectActivity goods = chooseGoods(form, 5, 0);
        prices(goods, 0)[1].setText("1.5");
        goods.findViewById(R.id.btn_promgoodsselect_submit).performClick();
        returnTo(form, goods);
        form.findViewById(R.id.prom_apply_submit).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("商品重复申请", dialog.getTitle().toString());
        assertEquals("以下商品已在同期的促销申请中：\n矿泉水550ml（申请单 7001）", dialog.getMessage().toString());
        assertTrue(!form.isFinishing());
    }

    @Test
    public void aBrandRangeIsChosenAmongTheBrandsTheStoreBought() {
        login("zhangsan", "123456");
        PromApplyListActivity list = Robolectric.buildActivity(PromApplyListActivity.class).setup().get();
        waitFor(() -> sheets(list).getAdapter() != null);
        PromApplyActivity form = newApplication(list, 1, 1);
        choose(form, R.id.prom_apply_rule, 0);
        choose(form, R.id.prom_apply_range, 1);
        assertEquals("买十送一", text(form, R.id.prom_apply_rule));
        form.findViewById(R.id.prom_apply_goods).performClick();
        PromGoodsSelectActivity goods = startNext(PromGoodsSelectActivity.class);
        goods.findViewById(R.id.new_header_right).performClick();
        OtherRangeChooseActivity brands = startNext(OtherRangeChooseActivity.class);
        waitFor(() -> sheets(brands).getAdapter() != null);
        assertEquals(2, sheets(brands).getCount());
        assertEquals("清泉", sheets(brands).getItemAtPosition(0));
        sheets(brands).performItemClick(null, 0, 0);
        brands.findViewById(R.id.new_header_right).performClick();
        returnTo(goods, brands);
        assertEquals("品牌：清泉", row((ListView) goods.findViewById(R.id.lv_promgoods_select), 0, R.id.item_sheet_title));
        goods.findViewById(R.id.btn_promgoodsselect_submit).performClick();
        returnTo(form, goods);
        form.findViewById(R.id.prom_apply_submit).performClick();
        waitFor(form::isFinishing);
        returnTo(list, form);
        waitFor(() -> row(sheets(list), 0, R.id.item_sheet_detail).contains("品牌 1 项"));
        assertEquals("湖滨超市【买赠】", row(sheets(list), 0, R.id.item_sheet_title));
    }

    @Test
    public void aRejectedApplicationIsSentAgainAndAWaitingOneWithdrawn() {
        login("zhangsan", "123456");
        CheckTechnologicalProcessListActivity process = Robolectric.buildActivity(CheckTechnologicalProcessListActivity.class).setup().get();
        ListView forms = (ListView) process.findViewById(R.id.process_list);
        waitFor(() -> forms.getAdapter() != null);
        int waiting = forms.getCount();
        process.findViewById(R.id.new_header_right).performClick();
        waitFor(() -> "我的申请".equals(text(process, R.id.new_header_title)) && forms.getCount() >= 3
                && forms.getAdapter().getItem(1).toString().startsWith("促销申请  已驳回"));
        assertTrue(forms.getAdapter().getItem(2).toString().startsWith("促销申请  待审批"));
        openForm(process, 1);
        assertTrue(text(process, R.id.process_details_content).contains("武林小卖部【特价】"));
        process.findViewById(R.id.process_submit).performClick();
        waitFor(() -> "提交成功!".equals(ShadowToast.getTextOfLatestToast()) && forms.getAdapter().getItem(1).toString().startsWith("促销申请  待审批"));

        int mine = forms.getCount();
        openForm(process, 2);
        assertEquals(View.GONE, process.findViewById(R.id.process_submit).getVisibility());
        process.findViewById(R.id.process_delete).performClick();
        waitFor(() -> "删除成功!".equals(ShadowToast.getTextOfLatestToast()) && forms.getCount() == mine - 1);

        process.findViewById(R.id.new_header_right).performClick();
        waitFor(() -> ("待审批 " + waiting + " 单").equals(text(process, R.id.process_count)) && forms.getCount() == waiting);
        PromApplyListActivity list = Robolectric.buildActivity(PromApplyListActivity.class).setup().get();
        waitFor(() -> sheets(list).getAdapter() != null);
        String statuses = "";
        for (int i = 0; i < sheets(list).getCount(); i++) {
            statuses += row(sheets(list), i, R.id.item_sheet_title) + " " + row(sheets(list), i, R.id.item_sheet_status) + ";";
        }
        assertTrue(statuses, statuses.contains("武林小卖部【特价】 待审核;") && statuses.contains("湖滨超市【买赠】 已撤回;"));
    }

    private static void openForm(CheckTechnologicalProcessListActivity process, int row) {
        ((ListView) process.findViewById(R.id.process_list)).performItemClick(null, row, row);
        waitFor(() -> process.findViewById(R.id.process_details).getVisibility() == View.VISIBLE);
    }

    /** The list's "+": a new application at the store of the given row of the store choice, of the given type (0 特价). */
    private static PromApplyActivity newApplication(PromApplyListActivity list, int storeRow, int type) {
        list.findViewById(R.id.new_header_right).performClick();
        PromApplyActivity form = startNext(PromApplyActivity.class);
        choose(form, R.id.prom_apply_store, storeRow);
        choose(form, R.id.prom_apply_type, type);
        assertEquals(type == 0 ? View.GONE : View.VISIBLE, form.findViewById(R.id.prom_apply_range_row).getVisibility());
        return form;
    }

    private static void choose(Activity screen, int row, int item) {
        waitFor(() -> {
            screen.findViewById(row).performClick();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            return dialog != null && dialog.isShowing();
        });
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        ShadowAlertDialog.reset();
    }

    /** Opens the goods, "+" the chooser, a category (饮料: two goods), checks the rows and confirms. */
    private static PromGoodsSelectActivity chooseGoods(PromApplyActivity form, int category, int... rows) {
        form.findViewById(R.id.prom_apply_goods).performClick();
        PromGoodsSelectActivity goods = startNext(PromGoodsSelectActivity.class);
        goods.findViewById(R.id.new_header_right).performClick();
        GoodsChooseActivity chooser = startNext(GoodsChooseActivity.class);
        assertEquals("选择商品", ((TextView) chooser.findViewById(R.id.new_header_title)).getText().toString());
        ListView categories = (ListView) chooser.findViewById(R.id.lv_choose_goods_cate_list);
        ListView list = ((PullToRefreshListView) chooser.findViewById(R.id.prlv_choose_goods_list)).getRefreshableView();
        waitFor(() -> list.getAdapter() != null); // the store's often bought goods
        categories.performItemClick(null, category, category);
        waitFor(() -> list.getAdapter().getCount() == 2 && "矿泉水550ml".equals(((TextView) list.getAdapter().getView(0, null, list)
                .findViewById(R.id.item_prom_goods_check)).getText().toString()));
        for (int row : rows) {
            list.getAdapter().getView(row, null, list).findViewById(R.id.item_prom_goods_check).performClick();
        }
        chooser.findViewById(R.id.tv_choose_goods_next).performClick();
        returnTo(goods, chooser);
        return goods;
    }

    /** Hands the finished screen's result to the screen that started it. */
    private static void returnTo(Activity caller, Activity finished) {
        assertTrue(finished.isFinishing());
        Intent started = shadowOf(caller).getNextStartedActivityForResult().intent;
        shadowOf(caller).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** The pack and unit promotion price fields of a goods row of 特价. */
    private static EditText[] prices(PromGoodsSelectActivity goods, int row) {
        ListView list = (ListView) goods.findViewById(R.id.lv_promgoods_select);
        View v = list.getAdapter().getView(row, null, list);
        return new EditText[]{(EditText) v.findViewById(R.id.item_special_offer_packprice), (EditText) v.findViewById(R.id.item_special_offer_bulkprice)};
    }

    private static ListView sheets(Activity screen) {
        return (ListView) screen.findViewById(R.id.sheet_list);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String row(ListView list, int row, int id) {
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
    }
}
