package com.torvodor.yoop.zdbvender.business.visit;

import android.content.Intent;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.entity.MapBean;
import com.torvodor.yoop.zdbvender.business.store.CustomerMapActivity;
import com.torvodor.yoop.zdbvender.business.store.StoreMenuActivity;
import com.torvodor.yoop.zdbvender.business.store.ui.SignInActivity;
import com.torvodor.yoop.zdbvender.common.util.Constant;
import com.torvodor.yoop.zdbvender.home.HomeTestBase;
import com.torvodor.ypb.proto.visit.response.QueryNearbyShopsListResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 打卡: from the store's menu a salesman signs in and out at the store; the sign-in counts as
 * today's visit. 地图: the store's place on the map with its contact and distance.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest extends HomeTestBase {

    private static String text(SignInActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void storeMapShowsTheStoreWithItsDistance() {
        login("zhangsan", "123456");
        Constant.CUR_LATITUDE = 30.2741;
        Constant.CUR_LONGITUDE = 120.1551;
        QueryNearbyShopsListResponse.ShopInfoDto shop = new QueryNearbyShopsListResponse.ShopInfoDto();
        shop.setStoreName("湖滨超市");
        shop.setStoreAddress("杭州市上城区湖滨路20号");
        shop.setLatitude(30.2590);
        shop.setLongitude(120.1640);
        MapBean bean = MapBean.toSelf(shop);
        bean.setContact("刘女士");
        bean.setTelephone("13700000002");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), StoreMenuActivity.class).putExtra("MapBean", (Parcelable) bean);
        StoreMenuActivity menu = Robolectric.buildActivity(StoreMenuActivity.class, i).setup().get();
        ((GridView) menu.findViewById(R.id.act_storemenu_gv_general)).performItemClick(null, 1, 1);
        CustomerMapActivity map = startNext(CustomerMapActivity.class);
        assertEquals(View.GONE, map.findViewById(R.id.customer_map_have).getVisibility());
        assertEquals("湖滨超市", ((TextView) map.findViewById(R.id.map_infowin_txt_mid)).getText().toString());
        assertEquals("刘女士\n13700000002", ((TextView) map.findViewById(R.id.map_infowin_txt_mid2)).getText().toString());
        assertEquals("杭州市上城区湖滨路20号", ((TextView) map.findViewById(R.id.map_infowin_txt_mid3)).getText().toString());
        assertEquals("1", ((TextView) map.findViewById(R.id.map_infowin_text_distance)).getText().toString());
        assertEquals("km", ((TextView) map.findViewById(R.id.map_infowin_text_unit)).getText().toString());
    }

    @Test
    public void signInThenOutFromTheStoreMenu() {
        login("zhangsan", "123456");
        server.store().visits.clear();
        MapBean bean = new MapBean();
        bean.setStoreId(3002);
        bean.setStoreName("湖滨超市");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), StoreMenuActivity.class).putExtra("MapBean", (Parcelable) bean);
        StoreMenuActivity menu = Robolectric.buildActivity(StoreMenuActivity.class, i).setup().get();
        GridView grid = (GridView) menu.findViewById(R.id.act_storemenu_gv_general);
        grid.performItemClick(null, 0, 0);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        SignInActivity sign = startNext(SignInActivity.class);
        waitFor(() -> "湖滨超市".equals(((TextView) sign.findViewById(R.id.new_header_title)).getText().toString())
                && Constant.CUR_BAIDUADDRESS != null && !Constant.CUR_BAIDUADDRESS.isEmpty());
        assertEquals("未签到", text(sign, R.id.tv_signed_msg));

        sign.findViewById(R.id.act_signed_btn_quit).performClick();
        waitFor(() -> "请先签到".equals(ShadowToast.getTextOfLatestToast()));

        ((TextView) sign.findViewById(R.id.act_signed_ed_remarks)).setText("补货");
        sign.findViewById(R.id.act_signed_btn_sign).performClick();
        waitFor(() -> text(sign, R.id.tv_signed_msg).endsWith("  " + Constant.CUR_BAIDUADDRESS));
        Store.Visit v = server.store().visits.get(0);
        assertEquals(3002, v.storeId);
        assertEquals(LocalDate.now().toString(), v.date);
        assertTrue(text(sign, R.id.tv_signed_msg).startsWith(v.time));
        assertEquals("", text(sign, R.id.tv_signedout_msg));

        sign.findViewById(R.id.act_signed_btn_sign).performClick();
        waitFor(() -> "今天已在该门店签到".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.store().visits.size());

        sign.findViewById(R.id.act_signed_btn_quit).performClick();
        waitFor(() -> text(sign, R.id.tv_signedout_msg).endsWith("  " + Constant.CUR_BAIDUADDRESS));
        assertTrue(text(sign, R.id.tv_signedout_msg).startsWith(v.outTime)); // the visit's stay ends here

        sign.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(100, shadowOf(sign).getResultCode());
        shadowOf(menu).receiveResult(started, 100, shadowOf(sign).getResultIntent());
        menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(menu).getResultIntent().getIntExtra("status", 0));
        assertEquals(v.time, shadowOf(menu).getResultIntent().getStringExtra("signTime"));
        assertTrue(((TextView) menu.findViewById(R.id.storemenu_tv_improve_info)).getText().toString().endsWith("\n已签到 " + v.time));
    }
}
