package com.torvodor.yoop.zdbvender.business.login;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.AppTestBase;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.SpalashActivity;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.business.personalinfo.YDXLIntroductionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest extends AppTestBase {

    private static boolean shown(LoginActivity activity, int container) {
        return activity.getSupportFragmentManager().findFragmentById(container).isVisible();
    }

    @Test
    public void tappingTheSplashOpensTheLoginScreen() {
        SpalashActivity splash = Robolectric.buildActivity(SpalashActivity.class).setup().get();
        splash.findViewById(R.id.iv_app_startimage).performClick();
        LoginActivity login = startNext(LoginActivity.class);
        waitFor(() -> login.findViewById(R.id.login_et_account) != null);
        assertTrue(splash.isFinishing());
        assertTrue(shown(login, R.id.frag_account));
    }

    @Test
    public void backOnALaterSplashOpensNoLoginAfterwards() throws InterruptedException {
        RuntimeEnvironment.getApplication().getSharedPreferences("splash", Context.MODE_PRIVATE)
                .edit().putInt("splash", 1).commit();
        ActivityController<SpalashActivity> splash = Robolectric.buildActivity(SpalashActivity.class).setup();
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        Thread.sleep(2500); // past the 2-second timer
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void experienceAndAboutCompanyOpenTheirPages() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitFor(() -> login.findViewById(R.id.login_et_account) != null);
        login.findViewById(R.id.tv_experience).performClick();
        ExperienceActivity experience = startNext(ExperienceActivity.class);
        assertEquals("当前位置：定位中", ((TextView) experience.findViewById(R.id.experience_tv_address)).getText().toString());

        login.findViewById(R.id.login_iv_about_company).performClick();
        YDXLIntroductionActivity about = startNext(YDXLIntroductionActivity.class);
        assertEquals(TempletApplication.mCompanyName, ((TextView) about.findViewById(R.id.header_tv_title)).getText().toString());
        assertEquals(TempletApplication.mCompanyUrl, shadowOf((WebView) about.findViewById(R.id.introduction_webview)).getLastLoadedUrl());
    }

    @Test
    public void savedPhoneLoginOpensThePhoneTabAndTabsSwitch() {
        RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE)
                .edit().putString("flag", LoginUtil.FLAG_PHONE).putString("phone", "13800000002").commit();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitFor(() -> login.findViewById(R.id.login_et_phone) != null);
        assertTrue(shown(login, R.id.frag_phone));
        assertEquals(View.VISIBLE, login.findViewById(R.id.img_phone_rangle).getVisibility());

        login.findViewById(R.id.ll_account_login).performClick();
        waitFor(() -> shown(login, R.id.frag_account));
        assertTrue(!shown(login, R.id.frag_phone));
        assertEquals(View.INVISIBLE, login.findViewById(R.id.img_phone_rangle).getVisibility());

        login.findViewById(R.id.ll_phone_login).performClick();
        waitFor(() -> shown(login, R.id.frag_phone));
        assertTrue(!shown(login, R.id.frag_account));
    }
}
