package com.torvodor.yoop.zdbvender;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.torvodor.yoop.zdbvender.common.util.ServerAddrBean;
import com.torvodor.yoop.zdbvender.common.util.ServerUrlManagerUtils;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend stand-in once per test class and stores the app's server setting pointing at it.
 */
public abstract class AppTestBase {
    protected static BackendServer server;

    public interface Condition {
        boolean holds();
    }

    @BeforeClass
    public static void startServer() {
        server = BackendServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void pointAppAtServer() {
        pointAppAt(server.url());
    }

    /** What a user sets in the server dialog: every service at one address. */
    public static void pointAppAt(String url) {
        ServerAddrBean bean = new ServerAddrBean();
        bean.setLoginServer(url);
        bean.setVenderServer(url);
        bean.setUpdateServer(url);
        bean.setFileServer(url);
        bean.setMessageServer(url);
        bean.setRegisterServer(url);
        ServerUrlManagerUtils.setServerAddr(RuntimeEnvironment.getApplication(), bean, ServerAddrBean.RELEASE);
    }

    /** Runs the main looper until the condition holds (HTTP replies arrive on other threads). */
    public static void waitFor(Condition condition) {
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.holds()) {
                return;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out");
    }

    /** Waits (running the main looper) until the app starts a screen, then builds and shows it. */
    public static <T extends Activity> T awaitNext(Class<T> type) {
        waitFor(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            if (next != null && next.getComponent() == null) { // a permission request, not a screen
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return false;
            }
            return next != null;
        });
        return startNext(type);
    }

    /** Builds and shows the activity that the app last started, which must be of the given class. */
    public static <T extends Activity> T startNext(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) { // a permission request, not a screen
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("no activity started", intent);
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            fail("started " + intent.getComponent().getClassName());
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
