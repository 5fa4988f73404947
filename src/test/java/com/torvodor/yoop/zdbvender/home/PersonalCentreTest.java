package com.torvodor.yoop.zdbvender.home;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.HomePageActivty;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.addcustomer.CustomerInfoActivity;
import com.torvodor.yoop.zdbvender.business.login.LoginActivity;
import com.torvodor.yoop.zdbvender.business.personalinfo.ModifyPersonalInfoActivity;
import com.torvodor.yoop.zdbvender.business.personalinfo.PersonalActivity;
import com.torvodor.yoop.zdbvender.business.personalinfo.QRCodeMessageActivity;
import com.torvodor.yoop.zdbvender.business.personalinfo.StorePicActivity;
import com.torvodor.yoop.zdbvender.business.statisticanalysis.StatisticAnalysisActivity;
import com.torvodor.yoop.zdbvender.sqlite.SqliteDataBaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The personal centre, opened by the home's "mine" button. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCentreTest extends HomeTestBase {

    private static PersonalActivity openMine(String account, String password) {
        HomePageActivty home = login(account, password);
        home.findViewById(R.id.home_rb_mine).performClick();
        assertTrue(home.isFinishing());
        return startNext(PersonalActivity.class);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void mineShowsTheUserAndModifiesTheName() {
        PersonalActivity mine = openMine("lisi", "123456");
        assertEquals("李四", text(mine, R.id.frm_ps_txt_name));
        assertEquals("13800000002", text(mine, R.id.frm_ps_txt_phone));
        mine.findViewById(R.id.personalinfo_changeinfo).performClick();
        ModifyPersonalInfoActivity modify = startNext(ModifyPersonalInfoActivity.class);
        assertEquals("李四", text(modify, R.id.modify_info_name));
        assertEquals("lisi@example.com", text(modify, R.id.modify_info_email)); // from the login reply
        ((EditText) modify.findViewById(R.id.modify_info_name)).setText("李思");
        ((EditText) modify.findViewById(R.id.modify_info_email)).setText("lisi@new.example.com");
        modify.findViewById(R.id.modify_info_confirm).performClick();
        waitFor(modify::isFinishing);
        assertEquals("李思", server.store().users.get(2002).realName);
        assertEquals("lisi@new.example.com", server.store().users.get(2002).email);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnStart(mine); // back on the personal centre
        assertEquals("李思", text(mine, R.id.frm_ps_txt_name));
    }

    @Test
    public void storePicturesAndTheQrCodeMessage() {
        ContentValues row = new ContentValues();
        row.put("eid", 1001);
        row.put("userid", 2001);
        row.put("storename", "西湖便利店");
        row.put("phototitle", "门头照");
        row.put("photodate", "2026-01-05 09:31:00");
        row.put("status", 0);
        new SqliteDataBaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase().insert("t_bus_visitphoto", null, row);
        PersonalActivity mine = openMine("zhangsan", "123456");
        mine.findViewById(R.id.personalinfo_store_pic).performClick();
        StorePicActivity pics = startNext(StorePicActivity.class);
        ListView list = (ListView) pics.findViewById(R.id.store_pic_list);
        assertEquals(1, list.getAdapter().getCount());
        TextView first = (TextView) list.getAdapter().getView(0, null, list).findViewById(android.R.id.text1);
        assertEquals("西湖便利店  门头照", first.getText().toString());

        mine.findViewById(R.id.img_go_qrmsg).performClick();
        QRCodeMessageActivity qr = startNext(QRCodeMessageActivity.class);
        waitFor(() -> text(qr, R.id.qrcode_link).endsWith("file/app.apk"));
        assertEquals("杭州味源食品有限公司", text(qr, R.id.qrcode_title));
        ImageView code = (ImageView) qr.findViewById(R.id.qrcode_image);
        waitFor(() -> code.getDrawable() != null);
        assertEquals(240, ((android.graphics.drawable.BitmapDrawable) code.getDrawable()).getBitmap().getWidth()); // the stand-in's QR picture
    }

    @Test
    public void scanningACustomerCardShowsTheShop() {
        PersonalActivity mine = openMine("zhangsan", "123456");
        mine.findViewById(R.id.personalinfo_store_scan).performClick();
        assertEquals(PersonalActivity.SCAN_INTENT, shadowOf(mine).getNextStartedActivityForResult().intent.getAction());
        mine.onActivityResult(PersonalActivity.REQUEST_CODE, Activity.RESULT_OK, new Intent().putExtra("MULTI_BARCODEID", "5002_1"));
        waitFor(() -> shadowOf(mine).peekNextStartedActivity().getComponent() != null);
        CustomerInfoActivity info = startNext(CustomerInfoActivity.class);
        assertEquals("北山烟酒行", text(info, R.id.customer_info_name));
        assertEquals("孙老板", text(info, R.id.customer_info_contact));
        assertEquals("杭州市西湖区北山路9号", text(info, R.id.customer_info_address));
    }

    @Test
    public void logoutReturnsToTheLoginScreenWithThePasswordCleared() {
        PersonalActivity mine = openMine("wangwu", "654321");
        mine.findViewById(R.id.personalinfo_exit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_ok).performClick();
        assertTrue(mine.isFinishing());
        LoginActivity login = startNext(LoginActivity.class);
        waitFor(() -> login.findViewById(R.id.login_et_account) != null);
        assertEquals("wangwu", ((EditText) login.findViewById(R.id.login_et_account)).getText().toString());
        assertEquals("", ((EditText) login.findViewById(R.id.login_et_password)).getText().toString());
        assertEquals("", RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE).getString("password", "x"));
    }

    @Test
    public void theStatisticsButtonShowsTodaysVisitsAndSales() {
        // the seed's today: plans 3001 and 3002, visits 3001 and 3003, a sale of 52.50 less 2.50 off and a 3.50 return
        server.store().routes.clear(); // (the weekly routes would add the weekday's stores)
        PersonalActivity mine = openMine("zhangsan", "123456");
        mine.findViewById(R.id.home_rb_statisticanalysis).performClick();
        StatisticAnalysisActivity stats = startNext(StatisticAnalysisActivity.class);
        waitFor(() -> text(stats, R.id.customervisit_text_visitNum).equals("已拜访:2"));
        assertEquals("应拜访:2", text(stats, R.id.customervisit_text_taskNum));
        assertEquals("计划外:1", text(stats, R.id.customervisit_text_unplanNum));
        assertEquals("未拜访:1", text(stats, R.id.customervisit_text_unvisitNum));
        assertEquals(2, ((ListView) stats.findViewById(R.id.customervisit_listview)).getAdapter().getCount());
        assertFalse(stats.findViewById(R.id.rl_customervisit_sales_tc).isShown()); // the tab's rows are not this screen's

        stats.findViewById(R.id.category_middle).performClick();
        waitFor(() -> text(stats, R.id.salestatistics_text_orderNum).equals("单数:1"));
        assertEquals("销售:52.50", text(stats, R.id.salestatistics_text_purValue));
        assertEquals("¥46.50", text(stats, R.id.salestatistics_text_payValue));
    }

    @Test
    public void aDayWithOnlyAReturnShowsTheSalesTabWithZeroShares() {
        Store.Sheet ret = new Store.Sheet(); // lisi sold nothing today and took back 5.00
        ret.userId = 2002;
        ret.storeId = 3004;
        ret.goodsId = 4001;
        ret.kind = "saleret";
        ret.date = java.time.LocalDate.now().toString();
        ret.value = 5;
        synchronized (server.store()) {
            server.store().sheets.add(ret);
        }
        PersonalActivity mine = openMine("lisi", "123456");
        mine.findViewById(R.id.home_rb_statisticanalysis).performClick();
        StatisticAnalysisActivity stats = startNext(StatisticAnalysisActivity.class);
        stats.findViewById(R.id.category_middle).performClick();
        waitFor(() -> text(stats, R.id.salestatistics_text_retValue).startsWith("退货:"));
        assertEquals("退货:5.00(0.00%)", text(stats, R.id.salestatistics_text_retValue));
    }
}
