/*
 * Robolectric tests of the main screen and the session once a user is signed in: tab switching,
 * forced logout from the token check or the heartbeat, dialogs asked for twice, the required first
 * password change and the notice for lost connectivity. Most tests sign in through the base class,
 * build MainActivity and wait for answers from the server state. They reuse LoginJobsTest's
 * helpers for taps, dialogs, idling and started intents. The heartbeat singleton is ended and the
 * static user cleared after each test, and several tests restart the heartbeat so it reports at
 * once.
 */
package com.peldavex.czt.login;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.peldavex.czt.AppTest;
import com.peldavex.czt.Base.BaseApplication;
import com.peldavex.czt.Home.Activity.MainActivity;
import com.peldavex.czt.Home.Activity.user.ChangePasswordActivity;
import com.peldavex.czt.Home.Activity.user.ChangePasswordSuccessActivity;
import com.peldavex.czt.Home.Dialog.Message1Dialog;
import com.peldavex.czt.Home.Dialog.OutLoginDialog;
import com.peldavex.czt.Home.Dialog.ProgressDialog;
import com.peldavex.czt.Home.Fragment.ChuZhengFragment;
import com.peldavex.czt.Home.Fragment.CunZhengFragment;
import com.peldavex.czt.Home.Fragment.FileFragment;
import com.peldavex.czt.Home.Fragment.UserFragment;
import com.peldavex.czt.Login.Activity.LoginActivity;
import com.peldavex.czt.Login.Bean.LoginResponse;
import com.peldavex.czt.R;
import com.peldavex.czt.Utils.DataUtil;
import com.peldavex.czt.services.Heart;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import static com.peldavex.czt.login.LoginJobsTest.click;
import static com.peldavex.czt.login.LoginJobsTest.dialog;
import static com.peldavex.czt.login.LoginJobsTest.dialogOrNull;
import static com.peldavex.czt.login.LoginJobsTest.idle;
import static com.peldavex.czt.login.LoginJobsTest.loginReply;
import static com.peldavex.czt.login.LoginJobsTest.next;
import static com.peldavex.czt.login.LoginJobsTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SessionJobsTest extends AppTest {

    private static final String PASSWORD = "Czt@2024";

    @After
    public void stopHeart() {
        // Stops the heartbeat and clears the static user, so no running heartbeat or cached user
        // carries into the next test.
        Heart.getInstance().end();
        BaseApplication.userDataBean = null;
    }

    /** Job 8: the four tabs show their fragments, and the selected tab survives recreation. */
    @Test
    public void mainTabsShowTheirFragmentsAndSurviveRecreation() throws Exception {
        signIn("czt_company", PASSWORD);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        int[] tabs = {R.id.item_cunz, R.id.item_file, R.id.item_chuzheng, R.id.item_user};
        Class<?>[] fragments = {CunZhengFragment.class, FileFragment.class, ChuZhengFragment.class, UserFragment.class};
        // Each tap must make its own fragment the only visible home fragment and select its own
        // tab view.
        for (int i = 0; i < tabs.length; i++) {
            MainActivity main = controller.get();
            click(main.findViewById(tabs[i]));
            assertShown(main, fragments[i], tabs[i]);
        }
        // After recreation the last tab, the user tab, must still be shown, and only one
        // UserFragment may exist, so no extra copy was added.
        controller.recreate();
        idle();
        assertShown(controller.get(), UserFragment.class, R.id.item_user);
        assertEquals(1, countOf(controller.get(), UserFragment.class));
    }

    /** Job 9: logged in elsewhere, the token check on MainActivity's start forces a logout onto the login screen; the heartbeat reporting too keeps one dialog. */
    @Test
    public void tokenCheckForcesLogoutWhenLoggedInElsewhere() throws Exception {
        signIn("czt_company", PASSWORD);
        // A second login to the same account is accepted (message 4), which leaves the session
        // that signIn kept logged in elsewhere.
        assertEquals(4, loginReply("czt_company", PASSWORD).what);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> dialogOrNull(main, OutLoginDialog.class) != null);
        OutLoginDialog dialog = dialog(main, OutLoginDialog.class);
        assertFalse(dialog.isCancelable());
        assertEquals("您的账号已在其他设备登录", ((TextView) dialog.getView().findViewById(R.id.tv_msg)).getText().toString());
        // The forced logout has already reset the verify state to 0 before the user taps anything.
        assertEquals(0, DataUtil.isVerify(main));
        // Restarts the heartbeat so it also reports the logout, and the count below must stay at
        // one dialog.
        Heart.getInstance().end();
        Heart.getInstance().start();
        settle();
        assertEquals(1, countOf(main, OutLoginDialog.class));
        click(dialog.getView().findViewById(R.id.btn_sure));
        assertLandsOnLogin(main);
    }

    /** The logout notice and the progress dialog, each asked for twice at once, show once; the ID number is not logged. */
    @Test
    public void dialogsAskedForTwiceShowOnce() throws Exception {
        LoginResponse user = signIn("czt_company", PASSWORD);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        main.showProgressDialog();
        main.showProgressDialog();
        idle();
        assertEquals(1, countOf(main, ProgressDialog.class));
        main.showOutLoginDialog("您的账号已在其他设备登录");
        main.showOutLoginDialog("您的账号已在其他设备登录");
        idle();
        assertEquals(1, countOf(main, OutLoginDialog.class));
        // The ID number must be non-empty, or the log check below would pass without testing
        // anything.
        assertFalse(user.getUserData().getIdCard().isEmpty());
        // No line logged under this tag may contain the user's ID number.
        assertTrue(ShadowLog.getLogsForTag("身份:").stream().noneMatch(log -> log.msg.contains(user.getUserData().getIdCard())));
    }

    /** Job 9: the heartbeat's "LoginOut" shows the forced logout on the started screen. */
    @Test
    public void heartbeatForcesLogoutWhenLoggedInElsewhere() throws Exception {
        signIn("czt_company", PASSWORD);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the start-up checks answer first, so they find the session valid and show no
        // dialog.
        settle();
        assertNull(dialogOrNull(main, OutLoginDialog.class));
        assertEquals(4, loginReply("czt_company", PASSWORD).what);
        // Restarts the heartbeat after the second login, so its next report sees the stale session
        // and must raise the dialog by itself.
        Heart.getInstance().end();
        Heart.getInstance().start();
        waitFor(() -> dialogOrNull(main, OutLoginDialog.class) != null);
        OutLoginDialog dialog = dialog(main, OutLoginDialog.class);
        assertEquals("您的账号已在其他设备登录", ((TextView) dialog.getView().findViewById(R.id.tv_msg)).getText().toString());
        click(dialog.getView().findViewById(R.id.btn_sure));
        assertLandsOnLogin(main);
    }

    /** Job 11: an account that never changed its password is sent to change it; the new one logs in. */
    @Test
    public void firstPasswordMustBeChanged() throws Exception {
        signIn("czt_firstpwd", PASSWORD);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Message1Dialog ask = dialog(controller.get(), Message1Dialog.class);
        assertFalse(ask.isCancelable());
        click(ask.getView().findViewById(R.id.dialog_remove_file_sure));
        Intent intent = next(controller.get());
        // The change-password screen is opened with isHome set to true when started from the main
        // screen.
        assertTrue(intent.getBooleanExtra("isHome", false));
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class, intent).setup().get();
        EditText oldPassword = change.findViewById(R.id.et_old_password);
        EditText newPassword = change.findViewById(R.id.et_new_password);
        oldPassword.setText("Wrong@2024");
        newPassword.setText("New@2025x");
        click(change.findViewById(R.id.btn_sure));
        // A wrong old password is refused by the server with a toast, and the screen stays open.
        waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        oldPassword.setText(PASSWORD);
        click(change.findViewById(R.id.btn_sure));
        waitFor(change::isFinishing);
        assertEquals(ChangePasswordSuccessActivity.class.getName(), next(change).getComponent().getClassName());
        // The server state must now hold the new password for the account.
        assertEquals("New@2025x", state().account("czt_firstpwd").password);

        // After recreation the first-password dialog must not show again, and the new password
        // must log in.
        controller.recreate();
        idle();
        assertNull(dialogOrNull(controller.get(), Message1Dialog.class));
        assertEquals(4, loginReply("czt_firstpwd", "New@2025x").what);
    }

    /** Job 12: a started screen tells the user when connectivity goes, and not while a network is up. */
    @Test
    public void lostNetworkIsToldOnStartedScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Clears toasts from start-up, so the null check below sees only what the broadcast
        // caused.
        ShadowToast.reset();
        login.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertNull(ShadowToast.getTextOfLatestToast());
        // Marks both mobile and wifi as disconnected, so the next connectivity broadcast finds no
        // network up.
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf((ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(type,
                    ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        login.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals("网络已断开连接,请连接网络", ShadowToast.getTextOfLatestToast());
    }

    private static void assertShown(MainActivity main, Class<?> shown, int tab) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // Only fragments whose tag starts with the home fragment package are checked, so
            // dialog fragments are ignored. Each one is visible exactly when its class is the
            // expected one, and its tag is the failure message.
            if (fragment.getTag() != null && fragment.getTag().startsWith("com.peldavex.czt.Home.Fragment")) {
                assertEquals(fragment.getTag(), fragment.getClass() == shown, !fragment.isHidden());
            }
        }
        assertTrue(main.findViewById(tab).isSelected());
    }

    private static void assertLandsOnLogin(MainActivity main) {
        // Peeks the application's started activities, which leaves the intent in place for the get
        // below.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    private static int countOf(MainActivity main, Class<?> type) {
        int count = 0;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // Adds one for each fragment of the type in the manager, with subclasses counted too.
            count += type.isInstance(fragment) ? 1 : 0;
        }
        return count;
    }
}
