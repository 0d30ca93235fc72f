/*
 * Drives one certificate application from the 证据 tab to the 出证 tab, then checks what the server
 * state recorded for it. Each screen is taken from the intent its caller started, through
 * opened(). Results travel back with deliverResult in the reverse order of starting. Every step
 * goes through base-class helpers that pump the main looper, so posted work runs before the next
 * assertion. The case and the files are made before MainActivity is built, so its lists load them
 * on first display.
 */
package com.peldavex.czt.certificate;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.peldavex.czt.Home.Activity.MainActivity;
import com.peldavex.czt.Home.Activity.chuzheng.ChooseStoreActivity;
import com.peldavex.czt.Home.Activity.chuzheng.ChuZheng1Activity;
import com.peldavex.czt.Home.Activity.chuzheng.ChuzhengResultActivity;
import com.peldavex.czt.Home.Activity.chuzheng.SignatureActivity;
import com.peldavex.czt.Home.Fragment.ChuZhengFragment;
import com.peldavex.czt.Home.Fragment.FileFragment;
import com.peldavex.czt.R;
import com.peldavex.czt.baidu.idl.face.example.FaceLivenessExpActivity;
import com.peldavex.czt.baidu.idl.face.example.HomeActivity;
import com.peldavex.czt.server.ServerState;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ApplyCertificateTest extends CertificateTestBase {

    /**
     * 出证 from a case of the 证据 tab: status check, face check, office and notary (the server
     * lists them only for the signed-in user's Uid), five groups of materials, reason and courier
     * address (each refused while missing), upload and ApplyCret, the four documents read, the
     * signature, SureApplyCret; the main screen then shows the application in the 出证 tab.
     */
    @Test
    public void appliesForACertificateFromTheEvidenceTab() throws Exception {
        // evidence() posts with the stored user's token, so signing in has to come first.
        signIn("czt_company", "Czt@2024");
        ServerState.CaseRecord evidence = evidence("合同纠纷证据", file("contract.txt", "合同正文"));
        // Six materials: one each for the first four groups and two for the fifth, matching the
        // six name prefixes checked at the end.
        for (int i = 1; i <= 6; i++) file("material" + i + ".pdf", "material " + i);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.item_file));
        FileFragment files = (FileFragment) main.getSupportFragmentManager().findFragmentByTag(FileFragment.class.getName());
        tap(row(files.listView, 0, R.id.file_operation_cz).findViewById(R.id.file_operation_cz));
        // The next screen starts only after the status check answers, so the wait replaces a plain
        // peek.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);

        HomeActivity home = opened(main, HomeActivity.class);
        tap(home.findViewById(R.id.btn_face_start));
        FaceLivenessExpActivity face = opened(home, FaceLivenessExpActivity.class);
        // Runs 1.5 s of looper time so the face screen's delayed posts run until it finishes
        // itself.
        advance(1500);
        waitFor(face::isFinishing);
        // Results go back innermost first: face screen to HomeActivity, then HomeActivity to main,
        // which then starts the office and notary screen.
        deliverResult(home, face);
        deliverResult(main, home);

        ChooseStoreActivity store = opened(main, ChooseStoreActivity.class);
        // The office picker is confirmed before the notary picker, each at its default choice.
        tap(store.findViewById(R.id.iv_right1));
        confirmPicker();
        tap(store.findViewById(R.id.iv_right2));
        confirmPicker();
        assertEquals("孙立", text(store, R.id.et_user));
        tap(store.findViewById(R.id.btn_sure));

        ChuZheng1Activity apply = opened(store, ChuZheng1Activity.class);
        int[] groups = {R.id.iv_add1, R.id.iv_add2, R.id.iv_add3, R.id.iv_add4, R.id.iv_add5};
        // Only groups one to four go through this loop; the fifth is done apart so its adapter
        // insertions can be counted.
        for (int i = 0; i < 4; i++) {
            tap(apply.findViewById(groups[i]));
            pick(apply, "material" + (i + 1) + ".pdf");
        }
        // Two files at once in the last group: the list is told of both rows.
        AtomicInteger others = insertions(((RecyclerView) apply.findViewById(R.id.rv_5)).getAdapter());
        tap(apply.findViewById(R.id.iv_add5));
        pick(apply, "material5.pdf", "material6.pdf");
        // Waits for any insertion because the picker's result lands asynchronously, then requires
        // exactly one per picked file.
        waitFor(() -> others.get() > 0);
        assertEquals(2, others.get());
        tap(apply.findViewById(R.id.btn_complete));
        tap(apply.findViewById(R.id.btn_complete));
        // The missing checks come in a fixed order: reason, then region, then detail address.
        assertEquals("请输入原因和目的", ShadowToast.getTextOfLatestToast());
        ((EditText) apply.findViewById(R.id.et_cause)).setText("维权诉讼");
        // Courier delivery makes the address fields required; it is stored as sendType 2, while
        // applied() seeds in-person applications with 1.
        tap(apply.findViewById(R.id.rb_ems));
        tap(apply.findViewById(R.id.btn_complete));
        assertEquals("请选择省市区", ShadowToast.getTextOfLatestToast());
        // Remembering the last dialog lets the loop tell when the province picker's own dialog has
        // appeared.
        Dialog before = ShadowDialog.getLatestDialog();
        waitFor(() -> {
            // The province list is read from assets on a worker thread; until then a tap is refused.
            tap(apply.findViewById(R.id.iv_choose_province));
            return ShadowDialog.getLatestDialog() != before;
        });
        confirmPicker();
        tap(apply.findViewById(R.id.btn_complete));
        assertEquals("请输入详细地址", ShadowToast.getTextOfLatestToast());
        ((EditText) apply.findViewById(R.id.et_address)).setText("中山路1号");
        // Read after the picker confirms, so the expected stored address is this text followed by
        // the detail address.
        String province = text(apply, R.id.et_province);
        tap(apply.findViewById(R.id.btn_complete));
        // The upload runs off the main thread, so this uses the 60 s real-time wait; tv_1 showing
        // means the documents to read are listed.
        waitForUpload(() -> apply.findViewById(R.id.tv_1).getVisibility() == View.VISIBLE);

        // The first document is left once without reading it; opened again from the cache, it is read.
        leaveUnread(apply, R.id.iv_right1, R.id.tv_1);
        readDocuments(apply, R.id.iv_right1, R.id.iv_right2, R.id.iv_right3, R.id.iv_right4);
        // tv_4 is the label of the fourth, last document.
        assertEquals("已阅读", text(apply, R.id.tv_4));
        ((CheckBox) apply.findViewById(R.id.cb_agree)).setChecked(true);
        tap(apply.findViewById(R.id.image_sv));
        sign(opened(apply, SignatureActivity.class));
        tap(apply.findViewById(R.id.btn_sure));
        waitFor(() -> apply.findViewById(R.id.iv_1).getVisibility() == View.VISIBLE);
        // The final tap sends the confirmation; the screen then finishes and shows the toast
        // below.
        tap(apply.findViewById(R.id.btn_complete));
        waitFor(apply::isFinishing);
        assertEquals("申请已提交,请等待公证处受理", ShadowToast.getTextOfLatestToast());

        opened(apply, ChuzhengResultActivity.class);
        assertTrue(main.findViewById(R.id.item_chuzheng).isSelected());
        ChuZhengFragment certificates = (ChuZhengFragment) main.getSupportFragmentManager()
                .findFragmentByTag(ChuZhengFragment.class.getName());
        // Row 0 holds the only application made in this test.
        View applied = row(certificates.rv, 0, R.id.chuzheng_status);
        assertEquals("合同纠纷证据", text(applied, R.id.chuzheng_name));
        assertEquals("已申请", text(applied, R.id.chuzheng_status));

        // Index 0 is safe because this test makes no other application.
        ServerState.Cret cret = state().crets().get(0);
        assertTrue(cret.confirmed);
        assertEquals(evidence.id, cret.caseId);
        assertEquals("孙立", cret.notaryName);
        assertEquals(2, cret.sendType);
        assertEquals(province + "中山路1号", cret.address);
        assertEquals("维权诉讼", cret.reason);
        // Both fifth-group files share one prefix; each stored name keeps its picked file name
        // after a hyphen, e.g. 其他资料_…-material6.pdf.
        String[] prefixes = {"权利人主体资料_", "权利人授权书_", "权利凭证_", "与涉事对方的合同_", "其他资料_", "其他资料_"};
        assertEquals(6, cret.materials.size());
        for (int i = 0; i < 6; i++) {
            assertTrue(cret.materials.get(i).fileName, cret.materials.get(i).fileName.startsWith(prefixes[i])
                    && cret.materials.get(i).fileName.endsWith("-material" + (i + 1) + ".pdf"));
        }
        // signedAt takes 1 here, while the supplement tests expect 3 and 6, the statuses set
        // before their signatures.
        assertTrue(cret.signature != null && cret.signedAt == 1);
    }
}
