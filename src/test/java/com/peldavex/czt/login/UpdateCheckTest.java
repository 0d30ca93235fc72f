/*
 * Tests the app's update check from sign-in to a downloaded APK. A first sign-in against the
 * freshly started server must show no dialog. The server is then restarted with a higher version
 * code and a temporary APK file, both passed through system properties. A second sign-in must
 * bring up the update dialog, and tapping its upgrade button must lead to an install intent and to
 * a downloaded file holding exactly the served bytes. The @After hook stops the Heart singleton
 * and clears the static user, so the next test starts signed out.
 */
package com.peldavex.czt.login;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.peldavex.czt.AppTest;
import com.peldavex.czt.Base.BaseApplication;
import com.peldavex.czt.Home.Activity.MainActivity;
import com.peldavex.czt.services.Heart;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static com.peldavex.czt.login.LoginJobsTest.click;
import static com.peldavex.czt.login.LoginJobsTest.settle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class UpdateCheckTest extends AppTest {

    @After
    public void stopHeart() {
        // Heart is a process-wide singleton, so it is stopped here or it would keep running into
        // the next test.
        Heart.getInstance().end();
        BaseApplication.userDataBean = null;
    }

    /** Job 10: after the session check the same version shows nothing; a newer one opens the update dialog and the APK downloads. */
    @Test
    public void newerVersionIsOfferedAndDownloaded() throws Exception {
        signIn("czt_company", "Czt@2024");
        Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        // settle lets the pending startup work finish, so a null here means the check completed
        // with no dialog rather than not having run yet.
        assertNull(ShadowDialog.getLatestDialog());

        byte[] apk = "czt release 2".getBytes(StandardCharsets.UTF_8);
        File release = File.createTempFile("czt", ".apk");
        Files.write(release.toPath(), apk);
        // The overrides live only around startServer and are cleared in finally, so neither a
        // failed start nor a later test inherits them.
        System.setProperty("czt.server.versionCode", "2");
        System.setProperty("czt.server.apk", release.getPath());
        try {
            startServer();
        } finally {
            System.clearProperty("czt.server.versionCode");
            System.clearProperty("czt.server.apk");
        }
        // Signing in again starts a fresh MainActivity, whose check now meets the restarted server
        // with version code 2.
        signIn("czt_company", "Czt@2024");
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(button(dialog.getWindow().getDecorView(), "升级"));
        Intent install = null;
        // Other activities may be started before the install screen, so each started intent is
        // consumed and dropped until one with ACTION_VIEW arrives.
        while (install == null) {
            waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            install = Intent.ACTION_VIEW.equals(install.getAction()) ? install : null;
        }
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The download is expected as czt.apk in the app's external Downloads directory.
        File downloaded = new File(RuntimeEnvironment.getApplication()
                .getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "czt.apk");
        assertArrayEquals(apk, Files.readAllBytes(downloaded.toPath()));
    }

    /**
     * Depth-first search of the view tree that returns the first Button whose text equals the
     * given string, or null if none does; contentEquals compares against any CharSequence, so
     * styled button text still matches.
     */
    private static Button button(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
