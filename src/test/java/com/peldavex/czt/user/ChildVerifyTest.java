/*
 * Tests real-name verification for a child account that is not yet verified. Robolectric records
 * activities started for result but never creates them, so each test builds the recorded screen
 * itself and later hands its result back to the caller by hand. faceCheck runs the two-screen face
 * check this way: verify opens HomeActivity, which opens FaceLivenessExpActivity. The happy path
 * checks both the server's ServerState account and the local verification status. The refusal path
 * fills fields one at a time so that each validation message appears in turn.
 */
package com.peldavex.czt.user;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.peldavex.czt.Home.Activity.MainActivity;
import com.peldavex.czt.Home.Activity.user.VerifyNameChildrenActivity;
import com.peldavex.czt.Login.Activity.LoginActivity;
import com.peldavex.czt.R;
import com.peldavex.czt.Utils.DataUtil;
import com.peldavex.czt.baidu.idl.face.example.FaceLivenessExpActivity;
import com.peldavex.czt.baidu.idl.face.example.HomeActivity;
import com.peldavex.czt.server.ServerState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChildVerifyTest extends UserScreens {

    /**
     * A child account not yet verified: after login it fills in its ID number and photographs its
     * ID card, passes the face check, and the photos go up (IdentityVerification, SFTP,
     * UploadChildUserMsg); the home screen opens and the login screen closes.
     */
    @Test
    public void childAccountVerifiesAndEntersTheApp() throws Exception {
        LoginActivity login = logIn("czt_child_new");
        // The intent is kept so the verification result can later be returned to the login screen
        // against this same request.
        ShadowActivity.IntentForResult opened = shadowOf(login).getNextStartedActivityForResult();
        VerifyNameChildrenActivity verify = Robolectric.buildActivity(VerifyNameChildrenActivity.class, opened.intent).setup().get();
        // Name and mobile arrive already filled in; only the ID number and the photos are entered
        // here.
        assertEquals("刘洋", text(verify, R.id.et_name));
        assertEquals("13800000006", text(verify, R.id.et_mobile));
        type(verify, R.id.et_id_card, "110108200006180064");
        tap(verify.findViewById(R.id.iv_id_card_one));
        takeIdCardPhoto(verify);
        tap(verify.findViewById(R.id.iv_id_card_two));
        takeIdCardPhoto(verify);
        tap(verify.findViewById(R.id.btn_sure));
        faceCheck(verify);

        waitFor(verify::isFinishing);
        next(verify, MainActivity.class);
        ServerState.Account account = state().account("czt_child_new");
        // Status 4 is checked on the server and in the local DataUtil copy, so both sides must
        // agree after verification.
        assertEquals(4, account.status);
        assertTrue(account.verifyName);
        assertEquals("110108200006180064", account.idCard);
        assertEquals(4, DataUtil.isVerify(verify));
        // Handing the verify screen's result back to the login screen is what must make the login
        // screen finish.
        shadowOf(login).receiveResult(opened.intent, shadowOf(verify).getResultCode(), shadowOf(verify).getResultIntent());
        assertTrue(login.isFinishing());
    }

    /** Missing or malformed input is refused with its message; a name that is not the ID's owner fails the face check. */
    @Test
    public void wrongChildDataIsRefused() throws Exception {
        LoginActivity login = logIn("czt_child_new");
        VerifyNameChildrenActivity verify = next(login, VerifyNameChildrenActivity.class);
        // Each tap is refused only once every earlier check passes, so the fields are fixed in the
        // order the screen checks them.
        type(verify, R.id.et_name, "");
        refused(verify, R.id.btn_sure, "请输入姓名");
        type(verify, R.id.et_name, "王五");
        type(verify, R.id.et_mobile, "");
        refused(verify, R.id.btn_sure, "请输入手机号");
        type(verify, R.id.et_mobile, "13800000006");
        refused(verify, R.id.btn_sure, "请输入身份证号码");
        // This number has 19 characters, one more than a valid one, so it is refused as malformed
        // rather than as missing.
        type(verify, R.id.et_id_card, "11010820000618006X1");
        refused(verify, R.id.btn_sure, "请输入正确的身份证号码");
        type(verify, R.id.et_id_card, "110108200006180064");
        refused(verify, R.id.btn_sure, "请上传身份证照片");
        tap(verify.findViewById(R.id.iv_id_card_one));
        takeIdCardPhoto(verify);
        refused(verify, R.id.btn_sure, "请上传身份证反面照片");
        tap(verify.findViewById(R.id.iv_id_card_two));
        takeIdCardPhoto(verify);
        tap(verify.findViewById(R.id.btn_sure));
        // The loading dialog is captured before the face check so that afterwards the test can
        // show it was closed on failure.
        Dialog loading = ShadowDialog.getLatestDialog();
        faceCheck(verify);

        // The name 王五 does not match the ID number, so the server refuses, the screen stays open
        // and the account status remains 0.
        assertEquals("身份信息核验不通过", ShadowToast.getTextOfLatestToast());
        assertFalse(loading.isShowing());
        assertFalse(verify.isFinishing());
        assertEquals(0, state().account("czt_child_new").status);
    }

    /** The face check the verification screen opened (HomeActivity, then the liveness screen), run to its end and handed back. */
    private static void faceCheck(Activity verify) {
        // Results flow back innermost first: liveness to HomeActivity, then HomeActivity to the
        // verify screen.
        ShadowActivity.IntentForResult homeStart = shadowOf(verify).getNextStartedActivityForResult();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, homeStart.intent).setup().get();
        tap(home.findViewById(R.id.btn_face_start));
        ShadowActivity.IntentForResult faceStart = shadowOf(home).getNextStartedActivityForResult();
        FaceLivenessExpActivity face = Robolectric.buildActivity(FaceLivenessExpActivity.class, faceStart.intent).setup().get();
        // Advancing the main looper clock by 1500 ms lets delayed work posted by the liveness
        // screen run before waiting for it to finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        waitFor(face::isFinishing);
        shadowOf(home).receiveResult(faceStart.intent, shadowOf(face).getResultCode(), shadowOf(face).getResultIntent());
        assertTrue(home.isFinishing());
        shadowOf(verify).receiveResult(homeStart.intent, shadowOf(home).getResultCode(), shadowOf(home).getResultIntent());
        // Idling after the result is delivered lets the verify screen run the upload and next
        // steps it queues on the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
