package com.peldavex.czt.certificate;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.peldavex.czt.AppTest;
import com.peldavex.czt.Base.BaseApplication;
import com.peldavex.czt.Home.Activity.chuzheng.SignatureActivity;
import com.peldavex.czt.Home.Activity.cunzheng.ShowActivity;
import com.peldavex.czt.Home.Model.CunZhengModel;
import com.peldavex.czt.Http.HttpUtils;
import com.peldavex.czt.R;
import com.peldavex.czt.Utils.FileUtil;
import com.peldavex.czt.Utils.URLUtil;
import com.peldavex.czt.Utils.Util;
import com.peldavex.czt.fileselector.FileSelectorActivity;
import com.peldavex.czt.server.ServerState;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Steps of the certificate jobs as the user takes them: taps, screens started for a result, cases on the server. */
abstract class CertificateTestBase extends AppTest {

    @Before
    public void grantPermissions() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Like waitFor, for the SFTP uploads (the app pauses between the folders it creates). */
    static void waitForUpload(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets the main looper's clock run on (delayed posts, the tap debounce). */
    static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A user's tap, not a double tap: Util.isClickAllowed's last tap time is cleared first. */
    static void tap(View view) {
        advance(400);
        try {
            Field last = Util.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next screen started (checked to be of the type), built and shown. */
    static <T extends Activity> T opened(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).peekNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Hands the finished screen's result to the screen that started it for a result. */
    static void deliverResult(Activity caller, Activity finished) {
        assertTrue(finished.isFinishing());
        ShadowActivity shadow = shadowOf(finished);
        shadowOf(caller).receiveResult(finished.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads a certificate document in the viewer: it is downloaded, handed to the X5 file reader
     * (no X5 core on this host: the SDK offers its chooser), and the user leaves by the title's back icon.
     */
    static void read(ShowActivity reader) {
        String title = reader.getIntent().getStringExtra("Title");
        waitFor(() -> {
            File[] files = FileUtil.getRootPdfSaveFile().listFiles((dir, name) -> name.startsWith(title + "."));
            return files != null && files.length == 1 && files[0].length() > 0;
        });
        tap(reader.findViewById(R.id.rv_title_icback));
        assertTrue(reader.isFinishing());
    }

    /** Opens the document of each row in the viewer, reads it and hands the viewer's result back. */
    static void readDocuments(Activity from, int... rows) {
        for (int row : rows) {
            ShowActivity reader = viewer(from, row);
            read(reader);
            deliverResult(from, reader);
        }
    }

    /** Opens a document from its row and leaves the viewer by the back key: it stays unread. */
    static void leaveUnread(Activity from, int row, int label) {
        ShowActivity left = viewer(from, row);
        left.onBackPressed();
        deliverResult(from, left);
        assertEquals("未阅读", text(from, label));
    }

    /** The viewer a tap on a document's row opens, once it is fetched or taken from the cache. */
    private static ShowActivity viewer(Activity from, int row) {
        tap(from.findViewById(row));
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return opened(from, ShowActivity.class);
    }

    /** Writes a stroke on the signing pad and confirms it. */
    static void sign(SignatureActivity pad) {
        View board = pad.findViewById(R.id.signatureView);
        long now = SystemClock.uptimeMillis();
        board.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 60, 40, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 120, 30, 0));
        tap(pad.findViewById(R.id.btn_confirm));
        assertTrue(pad.isFinishing());
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** A small file in the storage's Download folder, as a user's document or picture. */
    static File file(String name, String text) throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), "Download");
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes("UTF-8"));
        }
        return file;
    }

    /** Picks the files in the picker the screen opened (Download folder) and returns them to it. */
    static void pick(Activity from, String... names) {
        FileSelectorActivity picker = opened(from, FileSelectorActivity.class);
        ListView list = picker.findViewById(R.id.lv_file);
        click(list, "Download");
        for (String name : names) click(list, name);
        tap(picker.findViewById(R.id.tv_sure));
        deliverResult(from, picker);
    }

    private static void click(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((File) list.getAdapter().getItem(i)).getName().equals(name)) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError(name + " not listed");
    }

    /** Row index of a list of the app (row 0 is the refresh header), once shown with the given view. */
    static View row(RecyclerView list, int index, int viewId) {
        waitFor(() -> {
            if (list.getAdapter().getItemCount() > index + 1) list.scrollToPosition(index + 1);
            advance(10);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(index + 1);
            return holder != null && holder.itemView.findViewById(viewId) != null;
        });
        return list.findViewHolderForAdapterPosition(index + 1).itemView;
    }

    /** Confirms the option picker at its current choices. */
    static void confirmPicker() {
        ArrayList<View> found = new ArrayList<>();
        waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                dialog.getWindow().getDecorView().findViewsWithText(found, "确定", View.FIND_VIEWS_WITH_TEXT);
            }
            return !found.isEmpty();
        });
        tap(found.get(0));
    }

    /** A web-page case, as the 网页取证 screen leaves it on the server; returns its CaseId. */
    static int webCase(String name) throws IOException {
        String caseNum = post(URLUtil.getCaseNumber, new JSONObject().fluentPut("CaseType", 2)).getString("CaseNum");
        return post(URLUtil.uploadOtherData, new JSONObject().fluentPut("OtherData", new JSONObject()
                .fluentPut("CaseNum", caseNum).fluentPut("CaseType", 2).fluentPut("CaseName", name)
                .fluentPut("CaseUrl", "http://localhost/page/" + caseNum))).getIntValue("CaseId");
    }

    /** A confirmed application for the case (notary 孙立, in person), as ChuZheng1Activity leaves it; returns its CretID. */
    static int applied(int caseId) throws IOException {
        int cretId = post(URLUtil.applyCret, new JSONObject().fluentPut("CaseID", caseId).fluentPut("NotarizationId", 101)
                .fluentPut("SendType", 1).fluentPut("Cause", "维权")).getIntValue("CretID");
        BufferedImage signature = new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(signature, "png", png);
        post(URLUtil.postSignImg, new JSONObject().fluentPut("CretID", cretId).fluentPut("Baseimg",
                "data:image/png;base64," + java.util.Base64.getEncoder().encodeToString(png.toByteArray())));
        post(URLUtil.sureApplyCret, new JSONObject().fluentPut("CretID", cretId).fluentPut("Status", "1"));
        return cretId;
    }

    private static JSONObject post(String url, JSONObject request) throws IOException {
        request.put("Token", BaseApplication.getUserData().getToken());
        JSONObject reply = JSONObject.parseObject(HttpUtils.post(url, request.toJSONString()));
        assertEquals(reply.getString("Message"), 1, reply.getIntValue("Result"));
        return reply;
    }

    /** Preserves the files as a new evidence case through the app's upload path; returns the server's case. */
    static ServerState.CaseRecord evidence(String name, File... files) throws IOException {
        String caseNum = post(URLUtil.getCaseNumber, new JSONObject().fluentPut("CaseType", 1)).getString("CaseNum");
        new CunZhengModel(new Handler(Looper.getMainLooper()))
                .UploadData(RuntimeEnvironment.getApplication(), 1, caseNum, name, "", Arrays.asList(files));
        waitForUpload(() -> state().cases().stream().anyMatch(c -> c.caseNum.equals(caseNum)));
        return state().cases().stream().filter(c -> c.caseNum.equals(caseNum)).findFirst().get();
    }
}
