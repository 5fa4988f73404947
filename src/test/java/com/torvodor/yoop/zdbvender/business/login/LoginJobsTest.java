package com.torvodor.yoop.zdbvender.business.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.torvodor.yoop.zdbvender.AppTestBase;
import com.torvodor.yoop.zdbvender.HomePageActivty;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.entity.SysModuleBean;
import com.torvodor.yoop.zdbvender.business.entity.User;
import com.torvodor.yoop.zdbvender.common.util.SharedPreUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Account and phone login through the login screen (jobs 1 and 2). */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest extends AppTestBase {

    /** The login screen once its version check has answered. */
    static LoginActivity open() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitFor(() -> login.findViewById(R.id.login_et_account) != null && ShadowDialog.getLatestDialog() != null
                && !ShadowDialog.getLatestDialog().isShowing());
        return login;
    }

    static String text(LoginActivity login, int id) {
        return ((EditText) login.findViewById(id)).getText().toString();
    }

    static void type(LoginActivity login, int id, String value) {
        ((EditText) login.findViewById(id)).setText(value);
    }

    private static SharedPreferences userPrefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    @Test
    public void accountLoginSavesTheUserAndOpensTheHomeWithTheServersMenu() {
        LoginActivity login = open();
        type(login, R.id.login_et_account, "zhangsan");
        type(login, R.id.login_et_password, "123456");
        login.findViewById(R.id.login_btn_login).performClick();
        waitFor(login::isFinishing);
        HomePageActivty home = startNext(HomePageActivty.class);
        @SuppressWarnings("unchecked")
        List<SysModuleBean> menu = (List<SysModuleBean>) home.getIntent().getSerializableExtra("menu");
        assertEquals(34, menu.size());
        User saved = new SharedPreUtil(home, "user").readUserInfo();
        assertEquals(2001, saved.getUserId());
        assertEquals(5, saved.getCarstockid());
        assertEquals("zhangsan", userPrefs().getString("account", ""));
        assertEquals(1, server.store().loginLogs.size());

        LoginActivity again = open(); // the saved account fills the fields
        assertEquals("zhangsan", text(again, R.id.login_et_account));
        assertEquals("123456", text(again, R.id.login_et_password));

        type(again, R.id.login_et_account, "lisi");
        again.findViewById(R.id.login_btn_login).performClick();
        waitFor(again::isFinishing);
        startNext(HomePageActivty.class);
        assertEquals(-1, new SharedPreUtil(again, "user").readUserInfo().getCarstockid()); // no car stock
    }

    @Test
    public void accountLoginRefusesEmptyFieldsAndAWrongPassword() {
        LoginActivity login = open();
        type(login, R.id.login_et_account, " ");
        login.findViewById(R.id.login_btn_login).performClick();
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.login_et_account, "wangwu");
        type(login, R.id.login_et_password, "");
        login.findViewById(R.id.login_btn_login).performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.login_et_password, "123456");
        login.findViewById(R.id.login_btn_login).performClick();
        waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertEquals("", userPrefs().getString("account", ""));
    }

    private static LoginActivity openPhoneTab(String phone) {
        LoginActivity login = open();
        login.findViewById(R.id.ll_phone_login).performClick();
        type(login, R.id.login_et_phone, phone);
        login.findViewById(R.id.login_tv_getcode).performClick();
        waitFor(() -> server.store().lastCode(phone) != null && !login.findViewById(R.id.login_tv_getcode).isEnabled());
        return login;
    }

    @Test
    public void phoneLoginWithTheServersCodeOpensTheHome() {
        LoginActivity login = openPhoneTab("13800000003");
        type(login, R.id.login_et_code, server.store().lastCode("13800000003"));
        login.findViewById(R.id.login_btn_phone_login).performClick();
        waitFor(login::isFinishing);
        HomePageActivty home = startNext(HomePageActivty.class);
        assertEquals(2, ((List<?>) home.getIntent().getSerializableExtra("menu")).size());
        assertEquals(2003, Session.instance().getUser().getUserId());
        assertEquals(LoginUtil.FLAG_PHONE, userPrefs().getString("flag", ""));
        assertEquals("13800000003", userPrefs().getString("phone", ""));
        assertNull(server.store().lastCode("13800000003")); // the code is used up
    }

    @Test
    public void phoneLoginRefusesAWrongOrExpiredCode() {
        LoginActivity login = openPhoneTab("13800000002");
        String code = server.store().lastCode("13800000002");
        type(login, R.id.login_et_code, "000000".equals(code) ? "111111" : "000000");
        login.findViewById(R.id.login_btn_phone_login).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        server.store().codes.get("13800000002").reqType = 3; // the right code, but sent for a phone change
        ShadowToast.reset();
        type(login, R.id.login_et_code, code);
        login.findViewById(R.id.login_btn_phone_login).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        server.store().codes.get("13800000002").reqType = 1;

        server.store().codes.get("13800000002").expiresAt = System.currentTimeMillis() - 1;
        type(login, R.id.login_et_code, code);
        login.findViewById(R.id.login_btn_phone_login).performClick();
        waitFor(() -> "验证码已过期".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());

        type(login, R.id.login_et_phone, "13811112222");
        login.findViewById(R.id.login_tv_getcode).performClick();
        waitFor(() -> "手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.store().lastCode("13811112222") == null);
    }
}
