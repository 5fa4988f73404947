package com.torvodor.yoop.zdbvender.business.login;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.AppTestBase;
import com.torvodor.yoop.zdbvender.HomePageActivty;
import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.business.download.DownloadService;
import com.torvodor.yoop.zdbvender.common.dialog.ChooseDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The version check at the login screen (job 3). */
@RunWith(RobolectricTestRunner.class)
public class VersionCheckTest extends AppTestBase {

    private static LoginActivity openWithServerVersion(String version, int prop) {
        server.store().version = version;
        server.store().prop = prop;
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitFor(() -> login.findViewById(R.id.login_et_account) != null && ShadowDialog.getLatestDialog() != null
                && (ShadowDialog.getLatestDialog() instanceof ChooseDialog || !ShadowDialog.getLatestDialog().isShowing()));
        return login;
    }

    /** Runs the service the login screen started and waits until the file from the server is saved. */
    private static File download() {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(DownloadService.class, started).create().startCommand(0, 1);
        File apk = DownloadService.getApkFile(RuntimeEnvironment.getApplication(), "fieldvender");
        waitFor(() -> "外勤销售下载完成".equals(ShadowToast.getTextOfLatestToast()));
        return apk;
    }

    @Test
    public void aNewerVersionOffersTheUpdateWhichDownloadsTheFile() throws Exception {
        LoginActivity login = openWithServerVersion("1.2.0", 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ChooseDialog && dialog.isShowing());
        assertEquals("新版外勤销售 v1.2.0", ((TextView) dialog.findViewById(R.id.dialog_tv_message)).getText().toString());
        assertEquals("马上更新", ((TextView) dialog.findViewById(R.id.dialog_btn_ok)).getText().toString());
        dialog.findViewById(R.id.dialog_btn_ok).performClick();
        File apk = download();
        assertTrue(new String(Files.readAllBytes(apk.toPath()), "UTF-8").startsWith("app package stand-in, version 1.2.0"));

        LoginActivity later = openWithServerVersion("1.2.0", 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_cancel).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        LoginJobsTest.type(later, R.id.login_et_account, "lisi"); // login goes on
        LoginJobsTest.type(later, R.id.login_et_password, "123456");
        later.findViewById(R.id.login_btn_login).performClick();
        waitFor(later::isFinishing);
        startNext(HomePageActivty.class);
    }

    @Test
    public void aForcedUpdateDownloadsWithoutAsking() throws Exception {
        openWithServerVersion("2.0.0", 1);
        assertFalse(ShadowDialog.getLatestDialog() instanceof ChooseDialog);
        assertTrue(download().length() >= 4096);
    }

    @Test
    public void anOlderOrEqualServerVersionAsksNothing() {
        openWithServerVersion("0.9.0", 0);
        openWithServerVersion("1.0.0", 1);
        assertFalse(ShadowDialog.getLatestDialog() instanceof ChooseDialog);
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }
}
