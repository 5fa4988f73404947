package com.torvodor.yoop.zdbvender.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.client.android.CaptureActivity;
import com.torvodor.yoop.zdbvender.HomePageActivty;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.addcustomer.AddCustomerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScanCooperationTest extends HomeTestBase {

    /** Camera granted → the in-app scan screen → the user types the code → the result comes back to the home. */
    private static void scan(HomePageActivty home, String code) {
        home.onRequestPermissionsResult(2, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        assertEquals("com.google.zxing.client.android.SCAN", request.intent.getAction());
        shadowOf(home).getNextStartedActivity(); // the same start, also kept in the plain list
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, request.intent).setup().get();
        LinearLayout form = (LinearLayout) ((android.view.ViewGroup) capture.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText(code);
        form.getChildAt(1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        home.onActivityResult(request.requestCode, Activity.RESULT_OK, shadowOf(capture).getResultIntent());
    }

    @Test
    public void scanningAShopCodeAddsTheShopAsACustomer() {
        HomePageActivty home = login("zhangsan", "123456");
        scan(home, "5001_1");
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null && shadowOf(home).peekNextStartedActivity().getComponent() != null);
        AddCustomerActivity add = startNext(AddCustomerActivity.class);
        waitFor(() -> "城西百货".equals(((TextView) add.findViewById(R.id.add_customer_name)).getText().toString()));
        assertEquals("13700000011", ((TextView) add.findViewById(R.id.add_customer_mobile)).getText().toString());
        add.findViewById(R.id.add_customer_confirm).performClick();
        waitFor(add::isFinishing);
        assertEquals("添加客户成功", ShadowToast.getTextOfLatestToast());
        Store.Customer added = server.store().customers.get(server.store().customers.size() - 1);
        assertEquals(5001, added.custeid);
        assertEquals(2001, added.userId);
        assertEquals("城西百货", added.storeName);
        assertEquals(30.2741, added.latitude, 1e-9);       // where the salesman's phone reported him
        assertEquals(120.1551, added.longitude, 1e-9);
    }

    @Test
    public void otherCodesAreRefusedWithTheirToasts() {
        HomePageActivty home = login("zhangsan", "123456");
        scan(home, "5001_2");
        assertEquals("请扫描客户购销版二维码建立合作", ShadowToast.getTextOfLatestToast());
        scan(home, "shop_1");
        assertEquals("未能识别出二维码名片", ShadowToast.getTextOfLatestToast());
        scan(home, "50011");
        assertEquals("未能识别出二维码名片", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        scan(home, "50.1_1"); // a dot between the digits
        assertEquals("未能识别出二维码名片", ShadowToast.getTextOfLatestToast());
        scan(home, "9999_1");
        waitFor(() -> "未找到该门店".equals(ShadowToast.getTextOfLatestToast()));
        for (Intent next = shadowOf(home).getNextStartedActivity(); next != null; next = shadowOf(home).getNextStartedActivity()) {
            assertTrue(next.getComponent() == null || !AddCustomerActivity.class.getName().equals(next.getComponent().getClassName()));
        }

        home.onRequestPermissionsResult(2, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
