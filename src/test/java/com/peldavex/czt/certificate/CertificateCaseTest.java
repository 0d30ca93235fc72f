/*
 * Tests what a row of the 出证 tab offers: viewing its case's files, and the two supplement flows
 * opened by the notary's status 3 and status 6 decisions. Each test seeds cases and confirmed
 * applications over HTTP through the base class, then moves an application's status with decide().
 * It then reaches the row through certificate(), which builds the main screen once and searches by
 * case name. Screens reached from a row come from opened(), and their results are passed back with
 * deliverResult, innermost first. The outcome is checked twice: on the refreshed row's label and
 * in the stored application from state().crets().
 */
package com.peldavex.czt.certificate;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.peldavex.czt.Home.Activity.MainActivity;
import com.peldavex.czt.Home.Activity.chuzheng.AddMaterialActivity;
import com.peldavex.czt.Home.Activity.chuzheng.CaseDetailActivity;
import com.peldavex.czt.Home.Activity.chuzheng.SignNameActivity;
import com.peldavex.czt.Home.Activity.chuzheng.SignatureActivity;
import com.peldavex.czt.Home.Activity.cunzheng.ShowActivity;
import com.peldavex.czt.Home.Dialog.FileDeatilDialog;
import com.peldavex.czt.Home.Dialog.FileReceiptDialog;
import com.peldavex.czt.Home.Fragment.ChuZhengFragment;
import com.peldavex.czt.R;
import com.peldavex.czt.Utils.FileUtil;
import com.peldavex.czt.server.ServerState;
import com.zhouyou.recyclerview.XRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A row of the 出证 tab: its case, and the supplements the notary asks for. */
public class CertificateCaseTest extends CertificateTestBase {

    /**
     * Built lazily by certificate() and reused by its later calls; JUnit makes a new instance for
     * each test, so every test starts with none.
     */
    private MainActivity main;

    /** Tapping a row shows the case's files: a picture in the viewer, details, a download; a web case its captured page. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void opensTheCaseOfACertificate() throws Exception {
        // The native graphics mode on this test makes bitmaps decode at their real sizes, which
        // the final width check relies on.
        signIn("czt_company", "Czt@2024");
        // The picture opens the viewer; the PDF is used for the detail dialog and the download.
        ServerState.CaseRecord evidence = evidence("现场照片证据", file("scene.jpg", "jpg"), file("report.pdf", "pdf"));
        // Both cases are seeded as confirmed applications; certificate() finds each by searching,
        // so their order in the list does not matter.
        applied(evidence.id);
        applied(webCase("网页证据"));

        tap(certificate("现场照片证据"));
        CaseDetailActivity detail = opened(main, CaseDetailActivity.class);
        assertEquals("现场照片证据", text(detail, R.id.tv_case_name));
        assertEquals(evidence.caseNum, text(detail, R.id.tv_case_number));
        XRecyclerView files = detail.findViewById(R.id.file_recyclerview);
        View picture = fileRow(files, "scene.jpg");
        View document = fileRow(files, "report.pdf");

        tap(picture);
        // getNextStartedActivity consumes the intent, so a later opened() on this screen sees only
        // what starts afterwards.
        Intent viewer = shadowOf(detail).getNextStartedActivity();
        assertEquals(ShowActivity.class.getName(), viewer.getComponent().getClassName());
        // Type 3 is the kind the viewer is started with for the picture file.
        assertEquals(3, viewer.getIntExtra("Type", -1));
        assertTrue(viewer.getStringExtra("Data").endsWith(".jpg"));

        // The arrow expands the row's operation buttons; the detail and download buttons are
        // tapped only after it.
        tap(document.findViewById(R.id.file_file_list_item_arrow));
        tap(document.findViewById(R.id.file_file_operation_detail));
        shown(detail, FileDeatilDialog.class);
        tap(document.findViewById(R.id.file_file_operation_cz));
        // The folder is named after the case id; for case 7 the message reads
        // 文件已保存到Download/czt/7目录下.
        String saved = "文件已保存到Download/czt/" + evidence.id + "目录下";
        waitFor(() -> saved.equals(ShadowToast.getTextOfLatestToast()));
        // The saved bytes must equal the text file() wrote, so the download kept the content
        // unchanged.
        assertEquals("pdf", new String(java.nio.file.Files.readAllBytes(
                new File(FileUtil.getSavePath(evidence.id), "report.pdf").toPath()), "UTF-8"));

        tap(certificate("网页证据"));
        CaseDetailActivity web = opened(main, CaseDetailActivity.class);
        // A web case has a single file row, the captured page.
        View page = row(web.findViewById(R.id.file_recyclerview), 0, R.id.file_file_list_item_fname);
        tap(page.findViewById(R.id.file_file_list_item_arrow));
        tap(page.findViewById(R.id.file_file_operation_look_web));
        ImageView captured = shown(web, FileReceiptDialog.class).getView().findViewById(R.id.iv_receipt);
        // The served picture of the page (1100 x 204), not the square loading placeholder.
        waitFor(() -> captured.getDrawable() instanceof BitmapDrawable && wide(((BitmapDrawable) captured.getDrawable()).getBitmap()));
    }

    /** Status 3: up to five files are added, uploaded, the documents read and signed; the row shows status 5. */
    @Test
    public void supplementsMaterials() throws Exception {
        signIn("czt_company", "Czt@2024");
        int cret = applied(webCase("补充材料证据"));
        // Status 3 with the notary's note; the row's button then reads 补充材料.
        state().decide(cret, 3, "请补充授权书");
        file("authorization.pdf", "授权书");
        file("licence.pdf", "营业执照");

        View row = certificate("补充材料证据");
        assertEquals("补充材料", text(row, R.id.btn_add));
        tap(row.findViewById(R.id.btn_add));
        AddMaterialActivity add = opened(main, AddMaterialActivity.class);
        // Confirming with no file chosen is refused before anything is uploaded.
        tap(add.findViewById(R.id.btn_sure));
        assertEquals("你还没选中文件", ShadowToast.getTextOfLatestToast());
        AtomicInteger inserted = insertions(((RecyclerView) add.findViewById(R.id.rv)).getAdapter());
        tap(add.findViewById(R.id.iv_add));
        pick(add, "authorization.pdf", "licence.pdf");
        // The list's size is awaited because the picker's result is applied asynchronously.
        waitFor(() -> add.fileList.size() == 2);
        assertEquals("the list is told of both rows", 2, inserted.get());
        tap(add.findViewById(R.id.btn_sure));
        // The upload runs off the main thread; the signing screen is started once it ends.
        waitForUpload(() -> shadowOf(add).peekNextStartedActivity() != null);

        SignNameActivity signing = opened(add, SignNameActivity.class);
        waitFor(() -> signing.findViewById(R.id.tv_1).getVisibility() == View.VISIBLE);
        readDocuments(signing, R.id.iv_right1, R.id.iv_right2, R.id.iv_right3, R.id.iv_right4);
        signAndSubmit(signing);
        // Leaving by the title's back icon returns the result; it is handed to AddMaterialActivity
        // and then to main, innermost first.
        tap(signing.findViewById(R.id.rv_title_icback));
        deliverResult(add, signing);
        deliverResult(main, add);

        // Null keeps the current search, so row 0 is still this case after the list reloads.
        waitFor(() -> "补充材料完成".equals(text(certificate(null), R.id.chuzheng_status)));
        ServerState.Cret stored = state().crets().stream().filter(c -> c.id == cret).findFirst().get();
        assertEquals(5, stored.status);
        assertEquals(2, stored.materials.size());
        // The stored name is 补充材料-, then any three characters, then -authorization.pdf.
        assertTrue(stored.materials.get(0).fileName, stored.materials.get(0).fileName.matches("补充材料-...-authorization\\.pdf"));
        assertEquals(3, stored.signedAt);
    }

    /** Status 6: only the record document is read, then signed; a signature before reading is refused; the row shows status 7. */
    @Test
    public void supplementsTheRecord() throws Exception {
        signIn("czt_company", "Czt@2024");
        int cret = applied(webCase("补充笔录证据"));
        // Status 6 offers only the record document, so its row's button leads straight to signing.
        state().decide(cret, 6, "请补充笔录");

        View row = certificate("补充笔录证据");
        assertEquals("补充笔录", text(row, R.id.chuzheng_status));
        tap(row.findViewById(R.id.btn_add));
        SignNameActivity signing = opened(main, SignNameActivity.class);
        // The first document's row is hidden; tv_2 belongs to the record document.
        assertEquals(View.GONE, signing.findViewById(R.id.ll_file1).getVisibility());
        waitFor(() -> signing.findViewById(R.id.tv_2).getVisibility() == View.VISIBLE);
        tap(signing.findViewById(R.id.image_sv));
        // The pad is not opened until the document has been read.
        assertEquals("请先阅读文件", ShadowToast.getTextOfLatestToast());

        // Left once without reading; opened again from the cache, the document is read.
        leaveUnread(signing, R.id.iv_right2, R.id.tv_2);
        readDocuments(signing, R.id.iv_right2);
        assertEquals("已阅读", text(signing, R.id.tv_2));
        signAndSubmit(signing);
        // Once confirmed, the back key leaves with the result, as the title's back icon does.
        signing.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The back key set the OK result, so main can refresh from it as in the materials test.
        assertEquals(Activity.RESULT_OK, shadowOf(signing).getResultCode());
        deliverResult(main, signing);

        waitFor(() -> "已补充笔录".equals(text(certificate(null), R.id.chuzheng_status)));
        ServerState.Cret stored = state().crets().stream().filter(c -> c.id == cret).findFirst().get();
        assertEquals(7, stored.status);
        assertEquals(6, stored.signedAt);
    }

    /** Agrees, signs on the pad and submits, until the server confirmed. */
    private static void signAndSubmit(SignNameActivity signing) {
        // Submitting before a signature is refused with a toast, not sent.
        tap(signing.findViewById(R.id.btn_complete));
        assertEquals("请先完成签名", ShadowToast.getTextOfLatestToast());
        ((CheckBox) signing.findViewById(R.id.cb_agree)).setChecked(true);
        tap(signing.findViewById(R.id.image_sv));
        sign(opened(signing, SignatureActivity.class));
        tap(signing.findViewById(R.id.btn_complete));
        // The toast appears only once the server has confirmed, so this wait also covers the
        // request.
        waitFor(() -> "补充完成".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * The first row of the 出证 tab after searching for the case name (the main screen is opened
     * the first time); null keeps the list as it is.
     */
    private View certificate(String caseName) {
        // The first call builds the main screen and switches to the 出证 tab; later calls reuse it.
        if (main == null) {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            tap(main.findViewById(R.id.item_chuzheng));
        }
        ChuZhengFragment tab = (ChuZhengFragment) main.getSupportFragmentManager()
                .findFragmentByTag(ChuZhengFragment.class.getName());
        if (caseName != null) {
            // Waits for the first load to end so the search does not overlap it.
            waitFor(() -> tab.rv != null && !tab.rv.isRefresh());
            ((EditText) main.findViewById(R.id.chuzheng_keyword)).setText(caseName);
            // 1100 ms passes the search pause; the list test shows 900 ms is too short and 1100 ms
            // enough.
            advance(1100);
            waitFor(() -> !tab.rv.isRefresh());
        }
        View row = row(tab.rv, 0, R.id.chuzheng_name);
        // Guards that the search really brought this case to row 0.
        if (caseName != null) assertEquals(caseName, text(row, R.id.chuzheng_name));
        return row;
    }

    private static View fileRow(XRecyclerView files, String name) {
        // Scans rows upward from 0 and returns only on a name match.
        for (int i = 0; ; i++) {
            View row = row(files, i, R.id.file_file_list_item_fname);
            if (name.equals(text(row, R.id.file_file_list_item_fname))) return row;
        }
    }

    private static boolean wide(Bitmap picture) {
        // The captured page is 1100 x 204, and 1100 > 5 × 204 = 1020, so it passes; a square
        // placeholder fails.
        return picture.getWidth() > 5 * picture.getHeight();
    }

    private static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // isVisible skips dialog fragments still held by the manager but no longer shown.
            if (type.isInstance(fragment) && fragment.isVisible()) return type.cast(fragment);
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }
}
