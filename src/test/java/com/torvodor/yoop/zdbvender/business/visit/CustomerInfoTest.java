package com.torvodor.yoop.zdbvender.business.visit;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.addcustomer.CustomerInfoActivity;
import com.torvodor.yoop.zdbvender.business.addcustomer.PhoneVerificationActivity;
import com.torvodor.yoop.zdbvender.business.cooperationapproval.CooperationApprovalActivity;
import com.torvodor.yoop.zdbvender.business.myclient.MyClientListActivity;
import com.torvodor.yoop.zdbvender.common.ui.pulltorefresh.PullToRefreshListView;
import com.torvodor.yoop.zdbvender.home.HomeTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 新增客户 and 合作审批 end in the store form: a new phone is saved as a customer, an approved request becomes one. */
@RunWith(RobolectricTestRunner.class)
public class CustomerInfoTest extends HomeTestBase {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static CustomerInfoActivity formOpened() {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        final CustomerInfoActivity form = startNext(CustomerInfoActivity.class);
        waitFor(() -> ((Spinner) form.findViewById(R.id.customer_info_area)).getCount() == 4
                && ((Spinner) form.findViewById(R.id.customer_info_group)).getCount() == 3);
        return form;
    }

    /** The names in a pull list's rows, after a 720x1280 layout. */
    private static List<String> names(Activity screen, int listId, int nameId) {
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        ListView l = ((PullToRefreshListView) screen.findViewById(listId)).getRefreshableView();
        List<String> out = new ArrayList<>();
        for (int i = 0; l.getAdapter() != null && i < l.getAdapter().getCount(); i++) {
            out.add(((TextView) l.getAdapter().getView(i, null, l).findViewById(nameId)).getText().toString());
        }
        return out;
    }

    @Test
    public void aNewPhoneIsSavedAsACustomerThatMyClientsLists() {
        login("zhangsan", "123456");
        PhoneVerificationActivity phone = Robolectric.buildActivity(PhoneVerificationActivity.class).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ((EditText) phone.findViewById(R.id.customer_edittext_managerMobile)).setText("13912345678");
        phone.findViewById(R.id.btn_phone_verification_next).performClick();
        CustomerInfoActivity form = formOpened();
        assertEquals("13912345678", text(form, R.id.customer_info_mobile));
        assertEquals("保存", text(form, R.id.customer_info_save));

        form.findViewById(R.id.customer_info_save).performClick();
        assertEquals("门店名称不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.customer_info_name)).setText("文三路新店");
        ((EditText) form.findViewById(R.id.customer_info_manager)).setText("王店长");
        ((Spinner) form.findViewById(R.id.customer_info_area)).setSelection(1, false);
        ((Spinner) form.findViewById(R.id.customer_info_group)).setSelection(2, false);
        form.findViewById(R.id.customer_info_save).performClick();
        waitFor(form::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        Store.Customer added = server.store().customers.get(server.store().customers.size() - 1);
        assertEquals("文三路新店", added.storeName);
        assertEquals("13912345678", added.managerMobile);
        assertEquals(2001, added.userId);
        assertEquals(2, added.areaId);
        assertEquals(3, added.groupId);
        assertEquals(30.2741, added.latitude, 1e-9);
        assertEquals(120.1551, added.longitude, 1e-9);

        Intent open = new Intent(RuntimeEnvironment.getApplication(), MyClientListActivity.class)
                .putExtra("latitude", 30.2741).putExtra("longitude", 120.1551);
        final MyClientListActivity mine = Robolectric.buildActivity(MyClientListActivity.class, open).setup().get();
        waitFor(() -> names(mine, R.id.myclientlist_pulllistview, R.id.item_visit_store_name).size() == 4);
        assertTrue(names(mine, R.id.myclientlist_pulllistview, R.id.item_visit_store_name).contains("文三路新店"));
    }

    @Test
    public void anApprovedRequestBecomesACustomerAndLeavesTheApprovalList() {
        login("zhangsan", "123456");
        final CooperationApprovalActivity approvals = Robolectric.buildActivity(CooperationApprovalActivity.class).setup().get();
        waitFor(() -> names(approvals, R.id.frm_apply_pulllistview, R.id.tv_apply_name).size() == 10);
        assertEquals("古荡烟酒店", names(approvals, R.id.frm_apply_pulllistview, R.id.tv_apply_name).get(1));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ((PullToRefreshListView) approvals.findViewById(R.id.frm_apply_pulllistview)).getRefreshableView().performItemClick(null, 1, 1);
        CustomerInfoActivity form = formOpened();
        assertEquals("古荡烟酒店", text(form, R.id.customer_info_name));
        assertEquals("西湖区", ((Spinner) form.findViewById(R.id.customer_info_area)).getSelectedItem());
        assertEquals("审批通过", text(form, R.id.customer_info_save));

        form.findViewById(R.id.customer_info_save).performClick();
        waitFor(form::isFinishing);
        assertEquals("审批成功", ShadowToast.getTextOfLatestToast());
        Store.Customer added = server.store().customers.get(server.store().customers.size() - 1);
        assertEquals(6002, added.storeId);
        assertEquals(2001, added.userId);
        assertEquals("冯女士", added.contact);
        assertEquals(30.2820, added.latitude, 1e-9);
        for (Store.Application a : server.store().applications) {
            assertTrue(a.storeId != 6002);
        }

        final CooperationApprovalActivity again = Robolectric.buildActivity(CooperationApprovalActivity.class).setup().get();
        waitFor(() -> names(again, R.id.frm_apply_pulllistview, R.id.tv_apply_name).size() == 10);
        assertEquals("申请门店3", names(again, R.id.frm_apply_pulllistview, R.id.tv_apply_name).get(1));
    }
}
