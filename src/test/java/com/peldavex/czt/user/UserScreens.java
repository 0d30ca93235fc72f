package com.peldavex.czt.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.peldavex.czt.AppTest;
import com.peldavex.czt.Home.Activity.MainActivity;
import com.peldavex.czt.Login.Activity.GuideActivity;
import com.peldavex.czt.Login.Activity.LoginActivity;
import com.peldavex.czt.R;
import com.peldavex.czt.Utils.DataUtil;
import com.peldavex.czt.Utils.Util;
import com.peldavex.czt.services.Heart;
import com.wildma.idcardcamera.camera.IDCardCaptureActivity;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the 我的-tab tests: the app started as a signed-in user, taps, and the screens a tap opens. */
abstract class UserScreens extends AppTest {

    @After
    public void stopHeartbeat() {
        Heart.getInstance().end();
    }

    /** Signs in, starts the app at its login screen (automatic sign-in) and opens the 我的 tab. */
    static MainActivity openUserTab(String userName) {
        signIn(userName, "Czt@2024");
        return startApp();
    }

    /** Starts the app at its login screen, which signs the saved user in, and opens the 我的 tab. */
    static MainActivity startApp() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        MainActivity main = next(login, MainActivity.class);
        tap(main.findViewById(R.id.item_user));
        return main;
    }

    /** Taps a view the way a user does, a while after the previous tap (the app drops quick second taps). */
    static void tap(View view) {
        setStatic(Util.class, "lastClickTime", 0L);
        setStatic(com.luck.picture.lib.tools.DoubleUtils.class, "lastClickTime", 0L);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen `from` started last, checked to be `type` and brought up. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The intent of the screen `from` started last, checked to be `type`. */
    static Intent started(Activity from, Class<?> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static void setStatic(Class<?> type, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Logs in on the login screen as the user does (account, password, the code shown, agreement);
     * the environment scan is agreed to and its screen reports a safe device (RESULT_OK), as the
     * scan stand-in does. Returns the login screen, which has routed the account.
     */
    static LoginActivity logIn(String userName) {
        DataUtil.saveIsRead(true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_account)).setText(userName);
        ((EditText) login.findViewById(R.id.et_password)).setText("Czt@2024");
        ((EditText) login.findViewById(R.id.et_code)).setText(text(login, R.id.tv_verify));
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        tap(login.findViewById(R.id.login_submit_btn));
        waitFor(() -> login.getSupportFragmentManager().findFragmentByTag("E") != null);
        DialogFragment scan = (DialogFragment) login.getSupportFragmentManager().findFragmentByTag("E");
        tap(scan.getView().findViewById(R.id.btn_agree));
        ShadowActivity.IntentForResult guide = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(GuideActivity.class.getName(), guide.intent.getComponent().getClassName());
        shadowOf(login).receiveResult(guide.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        return login;
    }

    /** Takes a picture with the ID-card camera (stand-in) that `from` opened, and hands it back. */
    static void takeIdCardPhoto(Activity from) {
        ShadowActivity.IntentForResult camera = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(IDCardCaptureActivity.class.getName(), camera.intent.getComponent().getClassName());
        IDCardCaptureActivity capture = Robolectric.buildActivity(IDCardCaptureActivity.class, camera.intent).setup().get();
        ViewGroup layout = (ViewGroup) ((ViewGroup) capture.findViewById(android.R.id.content)).getChildAt(0);
        layout.getChildAt(1).performClick();
        shadowOf(from).receiveResult(camera.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Picks a picture in the gallery (PictureSelector) that `from` opened for a result: the
     * library's result Intent, as PictureSelector.obtainMultipleResult reads it, goes back.
     */
    static void pickFromGallery(Activity from, String name) throws IOException {
        ShadowActivity.IntentForResult gallery = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(PictureSelectorActivity.class.getName(), gallery.intent.getComponent().getClassName());
        LocalMedia media = new LocalMedia();
        media.setPath(picture(from, name, Color.GREEN).getAbsolutePath());
        shadowOf(from).receiveResult(gallery.intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A small JPEG of one colour, as a gallery or the camera would leave it. */
    static File picture(Context context, String name, int color) throws IOException {
        File file = new File(context.getExternalFilesDir("gallery"), name + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        return file;
    }

    static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    /** Taps a button and checks the toast it gives. */
    static void refused(Activity activity, int button, String message) {
        ShadowToast.reset();
        tap(activity.findViewById(button));
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }
}
