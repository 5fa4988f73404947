package com.torvodor.yoop.zdbvender.home;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.view.KeyEvent;
import android.widget.RadioButton;

import com.google.gson.Gson;
import com.torvodor.yoop.zdbvender.HomePageActivty;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.common.util.Constant;
import com.torvodor.yoop.zdbvender.sqlite.SqliteDataBaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomePageTest extends HomeTestBase {

    @Test
    public void loginOpensTheHomeWhichMakesItsStartUpCalls() {
        SQLiteDatabase db = new SqliteDataBaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        ContentValues row = new ContentValues();
        row.put("recordtime", "2026-01-02 10:00:00");
        row.put("recordtype", "vender.myclient");
        row.put("frequency", 3);
        db.insert("t_opration_record", null, row);

        final int seeded = server.store().locationReports.size(); // positions seeded for other days
        final HomePageActivty home = login("zhangsan", "123456");
        assertEquals(34, HomePageActivty.list_mmb.size()); // zhangsan's menu from the server
        waitFor(() -> {
            String user = new Gson().toJson(Session.instance().getUser());
            return user.contains("现金") && user.contains("\"sale\":1") && user.contains("printConfigBean")
                    && server.store().locationReports.size() > seeded && server.store().operationRecords.containsKey(2001);
        });
        assertTrue(((RadioButton) home.findViewById(R.id.home_rb_couriermanager)).isChecked());
        assertEquals(Constant.CUR_LATITUDE, (Double) server.store().locationReports.get(seeded).get("latitude"), 1e-6);
        assertTrue(new Gson().toJson(server.store().operationRecords.get(2001)).contains("vender.myclient"));
        waitFor(() -> new com.torvodor.yoop.zdbvender.sqlite.oprationrecord.OprationRecordHelper(home).getAllRecord().isEmpty());

        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出！", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());
    }
}
