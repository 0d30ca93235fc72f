/*
 * Robolectric tests that drive the login screens the way a user would, against the server state
 * the base class provides: the first-run guide, privacy consent, the risk scan, the login form and
 * its routing, kept user data and the forgotten-password flow. Each test builds its activities,
 * taps views through the shared click helpers and then idles the main looper, so posted UI work
 * runs before the next assertion. Intents that a screen starts are taken with next and fed into
 * the following screen. The static helpers at the bottom are reused by SessionJobsTest. The
 * after-hook resets the shared heartbeat and the static user after each test.
 */
package com.peldavex.czt.login;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spanned;
import android.util.Base64;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.peldavex.czt.AppTest;
import com.peldavex.czt.Base.BaseApplication;
import com.peldavex.czt.Feature.FeatureActivity;
import com.peldavex.czt.Home.Activity.MainActivity;
import com.peldavex.czt.Home.Activity.cunzheng.ShowActivity;
import com.peldavex.czt.Home.Dialog.EnvScanDialog;
import com.peldavex.czt.Home.Dialog.ReadPrivacyDialog;
import com.peldavex.czt.Home.Activity.user.VerifyName3Activity;
import com.peldavex.czt.Home.Activity.user.VerifyNameActivity;
import com.peldavex.czt.Home.Activity.user.VerifyNameChildrenActivity;
import com.peldavex.czt.Login.Activity.ForgetActivity1;
import com.peldavex.czt.Login.Activity.ForgetActivity2;
import com.peldavex.czt.Login.Activity.ForgetActivity3;
import com.peldavex.czt.Login.Activity.ForgetActivity4;
import com.peldavex.czt.Login.Activity.GuideActivity;
import com.peldavex.czt.Login.Activity.LoginActivity;
import com.peldavex.czt.Login.Bean.LoginResponse;
import com.peldavex.czt.Login.Model.LoginModel;
import com.peldavex.czt.R;
import com.peldavex.czt.Utils.DataUtil;
import com.peldavex.czt.Utils.DecodeUtil;
import com.peldavex.czt.Utils.URLUtil;
import com.peldavex.czt.Utils.Util;
import com.peldavex.czt.services.Heart;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import tmsdk.common.module.qscanner.QScanListener;
import tmsdk.common.module.qscanner.QScanResultEntity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginJobsTest extends AppTest {

    private static final String PASSWORD = "Czt@2024";

    @After
    public void stopHeart() {
        // Ends the heartbeat singleton and clears the static user, so the next test starts with no
        // heartbeat running and no cached user.
        Heart.getInstance().end();
        BaseApplication.userDataBean = null;
    }

    /** Job 1: the launcher's three guide pages; the last one marks the guide seen and opens login. */
    @Test
    public void firstRunGuideOpensLoginOnce() throws Exception {
        FeatureActivity feature = Robolectric.buildActivity(FeatureActivity.class).setup().get();
        // The pager is the first child of the banner view, so that view's layout must keep the
        // pager at index 0.
        ViewPager pager = (ViewPager) ((ViewGroup) feature.findViewById(R.id.banner_view)).getChildAt(0);
        assertEquals(3, pager.getAdapter().getCount());
        // A tap on the first of the three pages must not leave the guide.
        click(shownPage(pager));
        assertFalse(feature.isFinishing());
        // Jumps to the last page (index 2) without smooth scrolling, so after idling, shownPage
        // finds that page at the new scroll offset.
        pager.setCurrentItem(2, false);
        idle();
        click(shownPage(pager));
        assertTrue(feature.isFinishing());
        assertTrue(DataUtil.getShowFeature());
        // Because next consumes the started intent, this check and the one below each see only
        // their own screen's launch.
        assertEquals(LoginActivity.class.getName(), next(feature).getComponent().getClassName());

        // With the show-feature flag now set, a second launch finishes at once and goes straight
        // to login.
        FeatureActivity again = Robolectric.buildActivity(FeatureActivity.class).setup().get();
        assertTrue(again.isFinishing());
        assertEquals(LoginActivity.class.getName(), next(again).getComponent().getClassName());
    }

    /** Job 2: the privacy dialog on a first login screen; its links, refusing and agreeing. */
    @Test
    public void privacyConsentIsAskedUntilAgreed() throws Exception {
        LoginActivity refused = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A first login screen, with nothing read yet, must show the privacy dialog on its own,
        // without any tap.
        DialogFragment dialog = dialog(refused, ReadPrivacyDialog.class);
        assertFalse(dialog.isCancelable());
        Spanned text = (Spanned) ((TextView) dialog.getView().findViewById(R.id.tv_privacy)).getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // Exactly two links are expected; each one is tapped below and must open ShowActivity with
        // Type 5 and a page URL in Data.
        assertEquals(2, links.length);
        Set<String> pages = new HashSet<>();
        for (ClickableSpan link : links) {
            click(dialog.getView(), link);
            Intent show = next(refused);
            assertEquals(ShowActivity.class.getName(), show.getComponent().getClassName());
            assertEquals(5, show.getIntExtra("Type", 0));
            pages.add(show.getStringExtra("Data"));
        }
        // Comparing sets shows the two links open different pages, the privacy page and the
        // agreement page, whatever order the spans come in.
        assertEquals(new HashSet<>(Arrays.asList(URLUtil.privacy_Url, URLUtil.agreement_Url)), pages);
        click(dialog.getView().findViewById(R.id.btn_refuse));
        assertTrue(refused.isFinishing());
        // Refusing closes the screen and leaves the read flag unset, so the next login screen asks
        // again, as the part below relies on.
        assertFalse(DataUtil.getIsRead());

        // The screen turns while the dialog shows: one dialog again, which still answers.
        ActivityController<LoginActivity> turned = Robolectric.buildActivity(LoginActivity.class).setup();
        turned.recreate();
        idle();
        LoginActivity agreed = turned.get();
        // After recreation the fragment manager must hold one fragment, so the restored dialog is
        // not stacked on a new one.
        assertEquals(1, agreed.getSupportFragmentManager().getFragments().size());
        click(dialog(agreed, ReadPrivacyDialog.class).getView().findViewById(R.id.btn_agree));
        assertFalse(agreed.isFinishing());
        assertTrue(DataUtil.getIsRead());
        LoginActivity later = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertNull(later.getSupportFragmentManager().findFragmentByTag(""));
    }

    /** Job 4: an app the cloud scan flags, reported on the scanner's thread, is named in a warning that closes the scan without OK. */
    @Test
    public void flaggedAppIsNamedAndStopsTheLogin() throws Exception {
        ActivityController<GuideActivity> scanner = Robolectric.buildActivity(GuideActivity.class).setup();
        QScanResultEntity flagged = new QScanResultEntity();
        flagged.softName = "风险应用";
        flagged.scanResult = 260;
        // Reads the screen's private scan listener by reflection, so the scan result can be
        // delivered without running a real scan.
        QScanListener listener = ReflectionHelpers.getField(scanner.get(), "onScanResultListener");
        // The result is delivered from a separate thread, as the scanner does, and join waits for
        // it. The idle below then runs whatever that callback posted to the main thread.
        Thread scan = new Thread(() -> listener.onScanFinished(6, Collections.singletonList(flagged)));
        scan.start();
        scan.join();
        idle();
        AlertDialog warning = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(warning.isShowing());
        // The warning text must name the flagged app together with its risk label.
        assertTrue(((TextView) warning.findViewById(android.R.id.message)).getText().toString().contains("风险应用   ---   恶意软件(病毒)"));
        warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(scanner.get().isFinishing());
        // Confirming the warning must end the scan screen with RESULT_CANCELED, which the login
        // screen reads as no OK from the scan.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(scanner.get()).getResultCode());
        // Tears the scan screen fully down, so its resources do not outlive the test.
        scanner.pause().stop().destroy();
    }

    /** The user kept at login reads back field by field; a DES text sent as Base64 decrypts. */
    @Test
    public void keptValuesReadBack() throws Exception {
        LoginResponse reply = signIn("czt_company", PASSWORD);
        reply.getUserData().setFaceUrl("https://face.example/api");
        reply.getUserData().setFaceUser("face-user");
        // Saves the reply with the two face fields set, then reads it back through the same
        // DataUtil path the app uses.
        DataUtil.saveUser(RuntimeEnvironment.getApplication(), reply);
        LoginResponse.UserDataBean kept = DataUtil.getUser(RuntimeEnvironment.getApplication());
        assertEquals("https://face.example/api", kept.getFaceUrl());
        assertEquals("face-user", kept.getFaceUser());

        // The ciphertext is Base64-encoded with DEFAULT flags, which can insert line breaks, and
        // decrypt is expected to accept that string with the same key.
        String sent = Base64.encodeToString(DecodeUtil.encrypt("证据通", "czt-key1"), Base64.DEFAULT);
        assertEquals("证据通", new String(DecodeUtil.decrypt(sent, "czt-key1"), StandardCharsets.UTF_8));
    }

    /** Jobs 3-6: a company account logs in through the form and the scan, reaches the main screen, and is signed in at the next start. */
    @Test
    public void companyLogsInThroughScanAndIsSignedInLater() throws Exception {
        DataUtil.saveIsRead(true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        fill(login, "czt_company", PASSWORD, true);
        click(login.findViewById(R.id.login_submit_btn));
        // The scan dialog appears only once the server has answered, so the test waits for it
        // rather than idling once.
        waitFor(() -> dialogOrNull(login, EnvScanDialog.class) != null);
        String code = shownCode(login);
        click(dialog(login, EnvScanDialog.class).getView().findViewById(R.id.btn_refuse));
        // Refusing the scan must replace the shown code and start no screen, so a retry needs the
        // new code.
        assertNotEquals(code, shownCode(login));
        assertNull(next(login));

        // The agreement box is still ticked from the first fill, so tick is false here; another
        // click would untick it.
        fill(login, "czt_company", PASSWORD, false);
        click(login.findViewById(R.id.login_submit_btn));
        waitFor(() -> dialogOrNull(login, EnvScanDialog.class) != null);
        click(dialog(login, EnvScanDialog.class).getView().findViewById(R.id.btn_agree));
        // Agreeing to the scan must start GuideActivity. The same intent is passed to the real
        // scanner below and later to receiveResult as the request to answer.
        Intent scan = next(login);
        assertEquals(GuideActivity.class.getName(), scan.getComponent().getClassName());
        ActivityController<GuideActivity> scanner =
                Robolectric.buildActivity(GuideActivity.class, scan).setup();
        // The scanner finishes by itself, and its result must be RESULT_OK for the login to go on.
        waitFor(scanner.get()::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(scanner.get()).getResultCode());
        scanner.pause().stop().destroy();
        // Waits until no thread named scanner is left after the destroy, so scan work cannot run
        // on into the rest of the test.
        waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().equals("scanner")));
        // Hands the login screen the scan's OK, as if it had returned; only then does the login
        // open the main screen.
        shadowOf(login).receiveResult(scan, Activity.RESULT_OK, null);
        idle();
        assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(login.isFinishing());

        // Clearing the in-memory user makes the restarted login screen load the user from storage,
        // as a cold start would.
        BaseApplication.userDataBean = null;
        LoginActivity restart = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(restart.isFinishing());
        assertEquals(MainActivity.class.getName(), next(restart).getComponent().getClassName());
        assertEquals("czt_company", BaseApplication.getUserData().getUserName());
        // The stored token must equal the token the server holds for the account, so the kept
        // session is the current one.
        assertEquals(state().account("czt_company").token, BaseApplication.getUserData().getToken());
    }

    /** Job 3's refusals: each empty field, a wrong code, an unticked box; then the server's message for a wrong password. */
    @Test
    public void loginFormRefusesMistakes() throws Exception {
        DataUtil.saveIsRead(true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View submit = login.findViewById(R.id.login_submit_btn);
        // The server token is read before any tap and compared at the end of this part, to show
        // that none of the refusals below sent a login to the server.
        String token = state().account("czt_company").token;
        EditText account = login.findViewById(R.id.et_account);
        EditText password = login.findViewById(R.id.et_password);
        EditText code = login.findViewById(R.id.et_code);
        // Each tap fills one more field, so every empty-field message is checked in the form's
        // order: account, password, code, then the agreement box.
        click(submit);
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        account.setText("czt_company");
        click(submit);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        password.setText("wrong-Pass1");
        click(submit);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // Appending a digit makes the typed code differ from the shown one and gives the
        // wrong-code message.
        code.setText(shownCode(login) + "0");
        click(submit);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        code.setText(shownCode(login));
        click(submit);
        assertEquals("请勾选同意使用协议", ShadowToast.getTextOfLatestToast());
        assertEquals(token, state().account("czt_company").token);

        CheckBox eye = login.findViewById(R.id.cb_eye);
        // Each tap on the eye row must keep the eye box and the password masking in step: masked
        // exactly while the box is checked. Two taps check both states.
        click(login.findViewById(R.id.rl_cb));
        assertEquals(eye.isChecked(), password.getTransformationMethod() instanceof PasswordTransformationMethod);
        click(login.findViewById(R.id.rl_cb));
        assertEquals(eye.isChecked(), password.getTransformationMethod() instanceof PasswordTransformationMethod);

        String shown = shownCode(login);
        click(login.findViewById(R.id.cb_agree));
        click(submit);
        // With every local check passed, the wrong password reaches the server, and its message is
        // shown as a toast.
        waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNotEquals(shown, shownCode(login));
        // A refused login must also show a new code, clear the code field and skip the scan
        // dialog.
        assertEquals("", code.getText().toString());
        assertNull(dialogOrNull(login, EnvScanDialog.class));
    }

    /** Job 5: where each account kind of the server lands after login and scan. */
    @Test
    public void loginRoutesEachAccountKind() throws Exception {
        DataUtil.saveIsRead(true);
        LoginActivity review = loginAndScan("czt_review");
        // A review account opens VerifyName3Activity, and the login screen stays open behind it.
        assertEquals(VerifyName3Activity.class.getName(), next(review).getComponent().getClassName());
        assertFalse(review.isFinishing());

        LoginActivity material = loginAndScan("czt_material");
        Intent supplement = next(material);
        assertEquals(VerifyNameActivity.class.getName(), supplement.getComponent().getClassName());
        // The default of false means these asserts pass only if the extras are really present and
        // true.
        assertTrue(supplement.getBooleanExtra("AddMaterial", false));
        assertTrue(supplement.getBooleanExtra("fromLoginPage", false));
        // The remark the server holds for the account must be passed on to VerifyNameActivity in
        // Remark.
        assertEquals(state().account("czt_material").remark, supplement.getStringExtra("Remark"));

        LoginActivity fresh = loginAndScan("czt_new");
        Intent fill = next(fresh);
        assertEquals(VerifyNameActivity.class.getName(), fill.getComponent().getClassName());
        // The default of true here means a false result needs an AddMaterial extra that is set to
        // false.
        assertFalse(fill.getBooleanExtra("AddMaterial", true));

        LoginActivity child = loginAndScan("czt_child");
        assertEquals(MainActivity.class.getName(), next(child).getComponent().getClassName());
        assertTrue(child.isFinishing());
        // A child account that is already complete goes to the main screen, and the login stores
        // verify state 4.
        assertEquals(4, DataUtil.isVerify(child));

        LoginActivity childNew = loginAndScan("czt_child_new");
        // A new child account is started for a result, not with a plain start, and the login
        // screen closes only after that result comes back as RESULT_OK.
        ShadowActivity.IntentForResult verify = shadowOf(childNew).getNextStartedActivityForResult();
        assertEquals(VerifyNameChildrenActivity.class.getName(), verify.intent.getComponent().getClassName());
        assertEquals(0, DataUtil.isVerify(childNew));
        assertEquals("请先完善资料", ShadowToast.getTextOfLatestToast());
        shadowOf(childNew).receiveResult(verify.intent, Activity.RESULT_OK, null);
        assertTrue(childNew.isFinishing());
    }

    /** Job 7: the code the server sent resets the password; the new one logs in, the old one no longer. */
    @Test
    public void forgottenPasswordIsReset() throws Exception {
        DataUtil.saveIsRead(true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.tv_forget));
        ForgetActivity1 forget1 = Robolectric.buildActivity(ForgetActivity1.class, next(login)).setup().get();
        ((EditText) forget1.findViewById(R.id.et_account)).setText("czt_new");
        click(forget1.findViewById(R.id.btn_send));
        waitFor(() -> shadowOf(forget1).peekNextStartedActivity() != null);
        ForgetActivity2 forget2 = Robolectric.buildActivity(ForgetActivity2.class, next(forget1)).setup().get();
        assertTrue(((TextView) forget2.findViewById(R.id.tv_phone)).getText().toString().contains("138****0002"));

        EditText sms = forget2.findViewById(R.id.et_ems);
        // Chooses a six-digit code that surely differs from the one the server last sent: 111111
        // if that code is 000000, 000000 otherwise.
        sms.setText("000000".equals(state().lastSmsCode("czt_new")) ? "111111" : "000000");
        click(forget2.findViewById(R.id.btn_sure));
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // Types the code the server last sent, which must move the flow on to the next step.
        sms.setText(state().lastSmsCode("czt_new"));
        click(forget2.findViewById(R.id.btn_sure));
        waitFor(() -> shadowOf(forget2).peekNextStartedActivity() != null);

        ForgetActivity3 forget3 = Robolectric.buildActivity(ForgetActivity3.class, next(forget2)).setup().get();
        EditText first = forget3.findViewById(R.id.et_new_password);
        EditText second = forget3.findViewById(R.id.et_sure_password);
        first.setText("New@2025x");
        second.setText("New@2025y");
        // The match between the two fields is checked before the strength rule.
        click(forget3.findViewById(R.id.btn_send));
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        // Matching but weak, with no upper case letter and no special character, so the strength
        // rule must refuse it.
        first.setText("newpass2025");
        second.setText("newpass2025");
        click(forget3.findViewById(R.id.btn_send));
        assertEquals("新密码至少含8-18位且包含特殊字符/大小写字母/数字4种组合", ShadowToast.getTextOfLatestToast());
        first.setText("New@2025x");
        second.setText("New@2025x");
        click(forget3.findViewById(R.id.btn_send));
        waitFor(() -> shadowOf(forget3).peekNextStartedActivity() != null);
        ForgetActivity4 forget4 = Robolectric.buildActivity(ForgetActivity4.class, next(forget3)).setup().get();
        click(forget4.findViewById(R.id.btn_sure));
        assertEquals(LoginActivity.class.getName(), next(forget4).getComponent().getClassName());

        // Goes straight to LoginModel: after the reset, the new password gets message 4 and the
        // old one gets 5.
        assertEquals(4, loginReply("czt_new", "New@2025x").what);
        assertEquals(5, loginReply("czt_new", PASSWORD).what);
        // Puts PASSWORD back as the server's password for czt_new, which
        // loginRoutesEachAccountKind also logs in with.
        state().account("czt_new").password = PASSWORD;
    }

    // ---------------------------------------------------------------- helpers

    /** Lets the requests a screen sends on its start (session check, update check, first heartbeat) answer. */
    static void settle() {
        // Passes the base class's waitFor a condition that turns true 1500 ms of wall-clock time
        // from now, so it returns only after that time has passed.
        long until = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > until);
    }

    /**
     * Runs every task posted to the main looper, so posted work and fragment transactions finish
     * before the caller asserts.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A user's tap: not faster than the app's click guard allows. */
    static void click(View view) throws Exception {
        // Sets the guard's static last-click time back to 0 by reflection before each tap, so test
        // taps made milliseconds apart are not dropped as repeats.
        Field last = Util.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
        view.performClick();
        idle();
    }

    /**
     * Returns the first fragment of the given type whose dialog exists and is showing. A dialog
     * that is dismissed or not yet created counts as absent, and null means none.
     */
    static <T extends DialogFragment> T dialogOrNull(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && ((DialogFragment) fragment).getDialog() != null
                    && ((DialogFragment) fragment).getDialog().isShowing()) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    static <T extends DialogFragment> T dialog(FragmentActivity activity, Class<T> type) {
        // Idles first, so a dialog fragment whose transaction is still pending has been added
        // before the search.
        idle();
        T dialog = dialogOrNull(activity, type);
        assertNotNull(type.getSimpleName() + " not shown", dialog);
        return dialog;
    }

    /**
     * Resets the same click guard as click(View) before firing the span's onClick, so link taps in
     * a row all reach the app.
     */
    static void click(View widget, ClickableSpan link) throws Exception {
        Field last = Util.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
        link.onClick(widget);
        idle();
    }

    /**
     * Reads the code the login screen shows. Tests type it back as the correct code or change it
     * to make a wrong one.
     */
    static String shownCode(LoginActivity login) {
        return ((TextView) login.findViewById(R.id.tv_verify)).getText().toString();
    }

    /** Types account and password, the shown code, and ticks the agreement box if asked. */
    static void fill(LoginActivity login, String user, String password, boolean tick) throws Exception {
        ((EditText) login.findViewById(R.id.et_account)).setText(user);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        ((EditText) login.findViewById(R.id.et_code)).setText(shownCode(login));
        // The box toggles on each click, so callers must pass true only while it is unticked.
        if (tick) {
            click(login.findViewById(R.id.cb_agree));
        }
    }

    /** Logs the account in through the form, agrees to the scan and hands the login screen the scan's OK. */
    static LoginActivity loginAndScan(String user) throws Exception {
        // Uses a fresh login screen each time. The read flag must already be saved, or the privacy
        // dialog would show first.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        fill(login, user, PASSWORD, true);
        click(login.findViewById(R.id.login_submit_btn));
        waitFor(() -> dialogOrNull(login, EnvScanDialog.class) != null);
        click(dialog(login, EnvScanDialog.class).getView().findViewById(R.id.btn_agree));
        Intent scan = next(login);
        // The intent from next is the scan request, and RESULT_OK is handed back without running
        // the scanner.
        shadowOf(login).receiveResult(scan, Activity.RESULT_OK, null);
        idle();
        return login;
    }

    /** The message LoginModel hands the login screen (4 accepted, 5 refused). */
    static Message loginReply(String user, String password) {
        AtomicReference<Message> reply = new AtomicReference<>();
        // The handler is bound to the main looper, so the reply arrives on the main thread while
        // waitFor waits.
        new LoginModel(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Keeps a copy made with Message.obtain, since Android may recycle the delivered
                // message after handleMessage returns.
                reply.set(Message.obtain(msg));
            }
        }).login(user, password, "");
        waitFor(() -> reply.get() != null);
        return reply.get();
    }

    static View shownPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The page shown is the child whose left edge equals the pager's scroll offset. If no
            // child lines up, there is no page to tap and this fails.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page shown");
    }

    static Intent next(Activity activity) {
        // Robolectric's getNextStartedActivity removes the intent it returns, so each call yields
        // the next launch and null once none is left.
        return shadowOf(activity).getNextStartedActivity();
    }
}
