package com.peldavex.czt.capture;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.peldavex.czt.AppTest;
import com.peldavex.czt.Base.BaseCZActivity;
import com.peldavex.czt.Home.Activity.MainActivity;
import com.peldavex.czt.Login.Bean.LoginResponse;
import com.peldavex.czt.R;
import com.peldavex.czt.Utils.Util;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared steps of the capture tests: signed in, the main screen open, a tile of the 存证 tab
 * tapped, and the capture screen it opens given its case number.
 */
abstract class CaptureTest extends AppTest {

    protected LoginResponse user;
    protected MainActivity main;

    protected void openMain(String... permissions) {
        user = signIn("czt_company", "Czt@2024");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        ShadowEnvironment.setExternalStorageState(new File("/"), Environment.MEDIA_MOUNTED);
        // FileProvider keeps the folders of the first test's app; each test has its own.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> true);
    }

    /** Taps a tile of the 存证 tab and opens the screen it starts, once its case number is in. */
    protected <T extends Activity> T openTile(int tileId, Class<T> screen) {
        click(main.findViewById(tileId));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        if (activity instanceof BaseCZActivity) {
            waitFor(() -> ((BaseCZActivity) activity).caseNumber != null);
        }
        return activity;
    }

    /** A tap as the user makes it, past the app's guard against double taps. */
    protected static void click(View view) {
        ReflectionHelpers.setStaticField(Util.class, "lastClickTime", 0L);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The row views of a RecyclerView, laid out. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Whether a laid-out view tree shows the text. */
    protected static boolean shows(View view, String text) {
        if (view instanceof RecyclerView) row((RecyclerView) view, 0);
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** The dialog fragment last shown by the activity, its confirm button tapped. */
    protected static void confirmDialog(FragmentActivity activity, int buttonId) {
        DialogFragment dialog = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment) dialog = (DialogFragment) fragment;
        }
        click(dialog.getDialog().findViewById(buttonId));
    }

    /** The file behind a uri of the app's FileProvider (external-files-path "external_files"). */
    protected static File providedFile(Activity activity, Uri uri) {
        assertEquals(activity.getPackageName() + ".fileprovider", uri.getAuthority());
        return new File(activity.getExternalFilesDir(null), uri.getPath().substring("/external_files/".length()));
    }

    /**
     * The capture screen as the system re-creates it while the app it asked is in front, given
     * that app's OK when it comes back; it then gets its own new case number.
     */
    @SuppressWarnings("unchecked")
    protected static <T extends BaseCZActivity> T recreated(T screen, ShadowActivity.IntentForResult asked) {
        Bundle saved = new Bundle();
        ReflectionHelpers.callInstanceMethod(screen, "onSaveInstanceState", ReflectionHelpers.ClassParameter.from(Bundle.class, saved));
        ActivityController<T> again = Robolectric.buildActivity((Class<T>) screen.getClass(), screen.getIntent())
                .create(saved).start().restoreInstanceState(saved).postCreate(saved);
        shadowOf(again.get()).callOnActivityResult(asked.requestCode, Activity.RESULT_OK, null);
        T shown = again.resume().visible().get();
        waitFor(() -> shown.caseNumber != null && !shown.caseNumber.equals(screen.caseNumber));
        return shown;
    }

    protected void showEvidenceTab() {
        click(main.findViewById(R.id.item_file));
    }
}
