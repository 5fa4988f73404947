package com.torvodor.yoop.zdbvender.business.visit;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.addcustomer.CustomerInfoActivity;
import com.torvodor.yoop.zdbvender.business.addcustomer.PhoneVerificationActivity;
import com.torvodor.yoop.zdbvender.home.HomeTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 新增客户: the manager's mobile finds no store, one store, or several to choose from; each goes on to the store info. */
@RunWith(RobolectricTestRunner.class)
public class PhoneVerificationTest extends HomeTestBase {
    private PhoneVerificationActivity screen;

    private void next(String mobile) {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ((EditText) screen.findViewById(R.id.customer_edittext_managerMobile)).setText(mobile);
        screen.findViewById(R.id.btn_phone_verification_next).performClick();
    }

    private static String text(CustomerInfoActivity info, int id) {
        return ((TextView) info.findViewById(id)).getText().toString();
    }

    private static CustomerInfoActivity infoOpened() {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return startNext(CustomerInfoActivity.class);
    }

    @Test
    public void mobileFindsNoneOneOrSeveralStores() {
        login("zhangsan", "123456");
        Store.Customer twin = new Store.Customer();
        twin.storeId = 3010;
        twin.storeName = "西湖便利店二店";
        twin.contact = "陈老板";
        twin.contactMobile = "13700000001";
        twin.address = "杭州市西湖区文二路5号";
        server.store().customers.add(twin);
        screen = Robolectric.buildActivity(PhoneVerificationActivity.class).setup().get();

        next("1370000");
        assertEquals("请输入正确的11位手机号！", ShadowToast.getTextOfLatestToast());

        next("13700000002");
        CustomerInfoActivity one = infoOpened();
        assertEquals("湖滨超市", text(one, R.id.customer_info_name));
        assertEquals("13700000002", text(one, R.id.customer_info_mobile));

        next("13912345678");
        CustomerInfoActivity none = infoOpened();
        assertEquals("", text(none, R.id.customer_info_name));
        assertEquals("13912345678", text(none, R.id.customer_info_mobile));

        next("13700000001");
        waitFor(() -> screen.findViewById(R.id.show_customerinfo_list).getVisibility() == View.VISIBLE);
        assertEquals("共发现 2 家客户，请选择：", ((TextView) screen.findViewById(R.id.customerinfo_list_total)).getText().toString());
        ListView list = (ListView) screen.findViewById(R.id.customerinfo_list);
        list.performItemClick(null, 1, 1);
        screen.findViewById(R.id.btn_phone_verification_confirm).performClick();
        CustomerInfoActivity chosen = infoOpened();
        assertEquals("西湖便利店二店", text(chosen, R.id.customer_info_name));
        assertEquals(View.GONE, screen.findViewById(R.id.show_customerinfo_list).getVisibility());
    }
}
