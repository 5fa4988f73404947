package com.torvodor.yoop.zdbvender.home;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.login.Session;
import com.torvodor.yoop.zdbvender.business.personalinfo.AboutActivity;
import com.torvodor.yoop.zdbvender.business.personalinfo.ChangePasswordActivity;
import com.torvodor.yoop.zdbvender.business.personalinfo.ModifyPhoneActivity;
import com.torvodor.yoop.zdbvender.business.personalinfo.SucceedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The personal centre's screens, opened as its rows open them. */
@RunWith(RobolectricTestRunner.class)
public class PersonalScreensTest extends HomeTestBase {

    private static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void changePasswordChecksTheOldOneOnTheServer() {
        login("wangwu", "654321");
        ChangePasswordActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        type(screen, R.id.change_password_old, "000000");
        type(screen, R.id.change_password_new, "abc123");
        type(screen, R.id.change_password_again, "abc123");
        screen.findViewById(R.id.change_password_confirm).performClick();
        waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("654321", server.store().users.get(2003).password);

        type(screen, R.id.change_password_old, "654321");
        screen.findViewById(R.id.change_password_confirm).performClick();
        waitFor(screen::isFinishing);
        assertEquals("abc123", server.store().users.get(2003).password);
        assertEquals("abc123", RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE).getString("password", ""));
    }

    @Test
    public void modifyPhoneSendsACodeAndChangesThePhone() {
        login("lisi", "123456");
        ModifyPhoneActivity screen = Robolectric.buildActivity(ModifyPhoneActivity.class).setup().get();
        assertEquals("13800000002", ((TextView) screen.findViewById(R.id.modifyphone_edittext_ophone)).getText().toString());
        type(screen, R.id.modifyphone_edittext_nphone, "13900000099");
        screen.findViewById(R.id.modifyphone_text_getcode).performClick();
        waitFor(() -> server.store().lastCode("13800000002") != null);
        ((TextView) screen.findViewById(R.id.modifyphone_autotext_smscode)).setText("000000".equals(server.store().lastCode("13800000002")) ? "111111" : "000000");
        screen.findViewById(R.id.button_confirm).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        String firstCode = server.store().lastCode("13800000002");
        screen.findViewById(R.id.modifyphone_text_getcode).performClick();
        waitFor(() -> !firstCode.equals(server.store().lastCode("13800000002")));
        ((TextView) screen.findViewById(R.id.modifyphone_autotext_smscode)).setText(server.store().lastCode("13800000002"));
        screen.findViewById(R.id.button_confirm).performClick();
        waitFor(screen::isFinishing);
        SucceedActivity done = startNext(SucceedActivity.class);
        assertEquals("手机号修改成功", ((TextView) done.findViewById(R.id.succeed_text)).getText().toString());
        assertEquals("13900000099", server.store().users.get(2002).mobilePhone);
        assertEquals("13900000099", Session.instance().getUser().getMobilePhone());
    }

    @Test
    public void aboutShowsTheAppNameAndVersion() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("外勤销售", ((TextView) about.findViewById(R.id.about_app_name)).getText().toString());
        assertTrue(((TextView) about.findViewById(R.id.about_version)).getText().toString().contains("1.0.0"));
    }
}
