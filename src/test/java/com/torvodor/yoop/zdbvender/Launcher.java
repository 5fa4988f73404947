package com.torvodor.yoop.zdbvender;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.business.login.LoginActivity;
import com.torvodor.yoop.zdbvender.business.personalinfo.PersonalActivity;
import com.torvodor.yoop.zdbvender.business.login.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start under Robolectric (README "Start"): the backend stand-in on a loopback port,
 * the server setting pointing at it, then the launcher activity, driven as a user would.
 * Each screen is saved under target/screens/ and its visible texts are printed. Not a test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher extends AppTestBase {

    @Test
    public void start() throws Exception {
        System.out.println("backend stand-in at " + server.url());
        SpalashActivity splash = Robolectric.buildActivity(SpalashActivity.class).setup().get();
        show(splash, "1-splash");
        splash.findViewById(R.id.iv_app_startimage).performClick();
        final LoginActivity login = startNext(LoginActivity.class);
        waitFor(new Condition() {
            public boolean holds() {
                return login.findViewById(R.id.login_et_account) != null && ShadowDialog.getLatestDialog() != null
                        && !ShadowDialog.getLatestDialog().isShowing();
            }
        });
        show(login, "2-login");
        String account = System.getProperty("start.account", "");
        if (!account.isEmpty()) {
            ((EditText) login.findViewById(R.id.login_et_account)).setText(account);
            ((EditText) login.findViewById(R.id.login_et_password)).setText(System.getProperty("start.password", ""));
            login.findViewById(R.id.login_btn_login).performClick();
            waitFor(new Condition() {
                public boolean holds() {
                    return login.isFinishing() || !ShadowDialog.getLatestDialog().isShowing();
                }
            });
            show(login, "3-after-login");
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            System.out.println("started: " + (next == null ? "nothing" : next.getComponent().getClassName()));
            if (next != null && HomePageActivty.class.getName().equals(next.getComponent().getClassName())) {
                final HomePageActivty home = startNext(HomePageActivty.class);
                waitFor(new Condition() {
                    public boolean holds() {
                        return Session.instance().getUser() != null && ShadowToast.getLatestToast() == null
                                && ((TextView) home.findViewById(R.id.act_home_tv_cx)).length() > 0;
                    }
                });
                show(home, "4-workbench");
                home.findViewById(R.id.home_rb_statisticanalysis).performClick();
                waitFor(new Condition() {
                    public boolean holds() {
                        return !ShadowDialog.getLatestDialog().isShowing();
                    }
                });
                show(home, "4-statistics");
                home.findViewById(R.id.home_rb_mine).performClick();
                show(startNext(PersonalActivity.class), "5-personal");
            }
        }
    }

    private static void show(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Dialog dialog = ShadowDialog.getLatestDialog();
        print(name, root);
        save(root, name);
        if (dialog != null && dialog.isShowing()) {
            print(name + " (dialog)", dialog.getWindow().getDecorView());
            save(dialog.getWindow().getDecorView(), name + "-dialog");
        }
    }

    private static void save(View root, String name) throws Exception {
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"));
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    private static void print(String name, View root) {
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("== " + name + ":" + texts);
    }

    private static void collect(View view, StringBuilder texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text.length() > 0) {
                texts.append(" [").append(text).append(']');
            } else if (hint != null) {
                texts.append(" [").append(hint).append("…]");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
