/*
 * Tests the settings screen and its effects elsewhere in the app. Covered are changing the
 * password and the rules for a new one, the Wi-Fi-only upload switch and how the capture tiles
 * honour it, the update check, and logging out both from settings and from the review screen.
 * openSettings reaches SetUpActivity through the user tab. lastDialog finds the app's
 * Message2Dialog fragment. loggedOut checks server, local storage and screens after a logout.
 */
package com.peldavex.czt.user;

import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.peldavex.czt.Base.BaseApplication;
import com.peldavex.czt.Home.Activity.MainActivity;
import com.peldavex.czt.Home.Activity.user.ChangePasswordActivity;
import com.peldavex.czt.Home.Activity.user.ChangePasswordSuccessActivity;
import com.peldavex.czt.Home.Activity.user.SetUpActivity;
import com.peldavex.czt.Home.Activity.user.VerifyName3Activity;
import com.peldavex.czt.Home.Dialog.Message2Dialog;
import com.peldavex.czt.Login.Activity.LoginActivity;
import com.peldavex.czt.R;
import com.peldavex.czt.Utils.DataUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends UserScreens {

    /** 修改密码 in the settings: the server takes the new password, the success page shows, and the new password logs in. */
    @Test
    public void changedPasswordLogsIn() {
        SetUpActivity setUp = openSettings("czt_firstpwd");
        tap(setUp.findViewById(R.id.change_password_layout));
        ChangePasswordActivity change = next(setUp, ChangePasswordActivity.class);
        type(change, R.id.et_old_password, "Czt@2024");
        type(change, R.id.et_new_password, "Czt#2025x");
        tap(change.findViewById(R.id.btn_sure));
        waitFor(change::isFinishing);
        assertEquals("修改密码", text(next(change, ChangePasswordSuccessActivity.class), R.id.rv_title_tvtext));
        // The new password is checked both in the server's stored account and by a fresh sign-in
        // with it.
        assertEquals("Czt#2025x", state().account("czt_firstpwd").password);
        assertEquals("czt_firstpwd", signIn("czt_firstpwd", "Czt#2025x").getUserData().getUserName());
    }

    /** The rules of a new password (Util.checkPassword), and the server refusing a wrong old one. */
    @Test
    public void passwordRulesAreEnforced() {
        SetUpActivity setUp = openSettings("czt_child");
        tap(setUp.findViewById(R.id.change_password_layout));
        ChangePasswordActivity change = next(setUp, ChangePasswordActivity.class);
        // Fields are checked in order: an empty old password first, then an empty new one.
        refused(change, R.id.btn_sure, "请输入旧密码");
        type(change, R.id.et_old_password, "Czt@2024");
        refused(change, R.id.btn_sure, "请输入新密码");
        String rule = "新密码至少含8-18位且包含特殊字符/大小写字母/数字4种组合";
        // Each weak password breaks exactly one rule: no digit, no uppercase, no lowercase, no
        // special character, only 7 characters, or 19 characters, one over the limit of 18.
        for (String weak : new String[]{"Czt@abcd", "czt@2025", "CZT@2025", "Czt2025ab", "Cz@2025", "Czt@2025abcdefghijk"}) {
            type(change, R.id.et_new_password, weak);
            refused(change, R.id.btn_sure, rule);
        }
        // A new password equal to the old one passes the strength rules but is refused on the
        // client.
        type(change, R.id.et_new_password, "Czt@2024");
        refused(change, R.id.btn_sure, "旧密码与新密码一致");
        // A wrong old password with a valid new one passes every client check; only the server
        // refuses it, and the stored password stays unchanged.
        type(change, R.id.et_old_password, "Czt@2023");
        type(change, R.id.et_new_password, "Czt#2025x");
        tap(change.findViewById(R.id.btn_sure));
        waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(change.isFinishing());
        assertEquals("Czt@2024", state().account("czt_child").password);
    }

    /**
     * 仅WIFI下上传: the choice is kept and the capture tiles obey it off Wi-Fi (here the mobile
     * network); 检查更新 asks the server, which has nothing newer.
     */
    @Test
    public void wifiOnlySwitchIsKeptAndObeyed() {
        MainActivity main = openUserTab("czt_company");
        tap(main.findViewById(R.id.setup_layout));
        SetUpActivity setUp = next(main, SetUpActivity.class);
        CompoundButton wifiOnly = setUp.findViewById(R.id.switch_wifi);
        assertFalse(wifiOnly.isChecked());
        // Clicking toggles the switch, and the choice must be saved at once through DataUtil.
        wifiOnly.performClick();
        assertTrue(DataUtil.getWifiUpdate());
        setUp.finish();
        tap(main.findViewById(R.id.setup_layout));
        // A freshly opened settings screen must show the switch restored from storage.
        SetUpActivity again = next(main, SetUpActivity.class);
        assertTrue(((CompoundButton) again.findViewById(R.id.switch_wifi)).isChecked());

        // With Wi-Fi-only on and the device on the mobile network, the photo tile shows a notice
        // instead of starting a capture screen.
        tap(main.findViewById(R.id.item_cunz));
        tap(main.findViewById(R.id.home_photo));
        Message2Dialog notice = lastDialog(main);
        assertEquals("仅可在WIFI下上传", ((TextView) notice.getView().findViewById(R.id.dialog_message)).getText().toString());
        assertNull(shadowOf(main).getNextStartedActivity());
        // The notice's right button sends the user to settings to change the switch.
        tap(notice.getView().findViewById(R.id.dialog_button_right));
        started(main, SetUpActivity.class);

        // The update check runs from the second settings screen, which is still open, and the
        // server reports nothing newer.
        tap(again.findViewById(R.id.check_update_layout));
        waitFor(() -> "没有新版本".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * 退出登录 from the settings and from the review screen: OutLogin, the saved user is cleared,
     * every screen closes and the login screen opens.
     */
    @Test
    public void logoutReturnsToLogin() {
        SetUpActivity setUp = openSettings("czt_company");
        tap(setUp.findViewById(R.id.btn_logout));
        // The logout only happens after its confirm dialog's right button is tapped.
        tap(lastDialog(setUp).getView().findViewById(R.id.dialog_button_right));
        waitFor(setUp::isFinishing);
        loggedOut("czt_company");

        // The second logout path starts from a fresh login whose account is under review, leaving
        // through the review screen's back icon.
        LoginActivity login = logIn("czt_review");
        VerifyName3Activity review = next(login, VerifyName3Activity.class);
        assertEquals("资料审核", text(review, R.id.rv_title_tvtext));
        tap(review.findViewById(R.id.rv_title_icback));
        waitFor(review::isFinishing);
        assertTrue(login.isFinishing());
        loggedOut("czt_review");
    }

    /**
     * getNextStartedActivity consumes the recorded intent, so each logout must start exactly one
     * login screen to be seen here. The local token must be the empty string, and every activity
     * tracked in BaseApplication must be finishing.
     */
    private static void loggedOut(String userName) {
        assertEquals("退出登录", ShadowToast.getTextOfLatestToast());
        assertNull(state().account(userName).token);
        assertEquals("", DataUtil.getUser(RuntimeEnvironment.getApplication()).getToken());
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        for (AppCompatActivity screen : BaseApplication.activities) assertTrue(screen.isFinishing());
    }

    private static SetUpActivity openSettings(String userName) {
        MainActivity main = openUserTab(userName);
        tap(main.findViewById(R.id.setup_layout));
        return next(main, SetUpActivity.class);
    }

    /**
     * Scans fragments from the last one added, so the most recent Message2Dialog wins, and fails
     * the test if none is attached.
     */
    private static Message2Dialog lastDialog(AppCompatActivity activity) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i) instanceof Message2Dialog) return (Message2Dialog) fragments.get(i);
        }
        throw new AssertionError("no dialog");
    }
}
