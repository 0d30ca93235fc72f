/*
 * Tests the two-page company data form, in the order the app walks through it. On the first page
 * the company's legal person, ID photos and licence are entered. On the second page the authorised
 * person, their ID photos and the authorisation letter are entered, and submitting it leads to the
 * review screen. Editing from the profile prefills both pages from the server, and the test waits
 * for each loading dialog to close before reading fields. Logging in with an incomplete account
 * opens the same pages empty. A remark is shown when the server asks for more material, and a
 * failed prefill surfaces the server's reason.
 */
package com.peldavex.czt.user;

import android.app.Dialog;
import android.view.View;

import com.peldavex.czt.Home.Activity.MainActivity;
import com.peldavex.czt.Home.Activity.user.VerifyName2Activity;
import com.peldavex.czt.Home.Activity.user.VerifyName3Activity;
import com.peldavex.czt.Home.Activity.user.VerifyNameActivity;
import com.peldavex.czt.Login.Activity.LoginActivity;
import com.peldavex.czt.R;
import com.peldavex.czt.server.ServerState;
import com.peldavex.czt.services.Heart;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class CompanyDataTest extends UserScreens {

    /**
     * 资料修改 from the profile: the form is filled from GetlegalpersonInfo, the photos are retaken
     * and the licence and letter picked; the six images go up zipped over SFTP with
     * UserDataPerfection, and 资料审核 shows while the server reviews them.
     */
    @Test
    public void editCompanyDataGoesToReview() throws Exception {
        MainActivity main = openUserTab("czt_company");
        tap(main.findViewById(R.id.rl_update_company_info));
        VerifyNameActivity verify = next(main, VerifyNameActivity.class);
        assertEquals("资料修改", text(verify, R.id.rv_title_tvtext));
        // The latest dialog at this point is the prefill loading dialog; fields are read only
        // after it hides.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
        assertEquals("示例科技有限公司", text(verify, R.id.et_company_name));
        // When editing, the company name comes from the server and cannot be changed.
        assertFalse(verify.findViewById(R.id.et_company_name).isEnabled());
        assertEquals("张明", text(verify, R.id.et_company_people));
        assertEquals("13800000001", text(verify, R.id.et_mobile));
        assertEquals("110101198001010010", text(verify, R.id.et_people_id_card));
        assertEquals("示例市科技园1号", text(verify, R.id.et_company_detail_address));
        type(verify, R.id.et_company_detail_address, "示例市科技园8号");
        tap(verify.findViewById(R.id.iv_id_card_one));
        takeIdCardPhoto(verify);
        tap(verify.findViewById(R.id.iv_id_card_two));
        takeIdCardPhoto(verify);
        tap(verify.findViewById(R.id.iv_license));
        // The licence comes from the gallery rather than the camera, unlike the two ID photos.
        pickFromGallery(verify, "licence");
        tap(verify.findViewById(R.id.btn_sure));

        // The second page loads its own prefill with its own loading dialog, which the test again
        // waits out.
        VerifyName2Activity authorised = next(verify, VerifyName2Activity.class);
        Dialog loading2 = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading2.isShowing());
        assertEquals("陈静", text(authorised, R.id.et_name));
        assertEquals("13800000005", text(authorised, R.id.et_phone));
        assertEquals("320102198811080059", text(authorised, R.id.et_id_card));
        tap(authorised.findViewById(R.id.iv_id_card_one));
        takeIdCardPhoto(authorised);
        tap(authorised.findViewById(R.id.iv_id_card_two));
        takeIdCardPhoto(authorised);
        tap(authorised.findViewById(R.id.iv_id_card_three));
        pickFromGallery(authorised, "letter");
        tap(authorised.findViewById(R.id.btn_sure));

        // Submitting the second page finishes it once the upload succeeds, and the next screen
        // must be the review screen.
        waitFor(authorised::isFinishing);
        assertEquals("资料审核", text(next(authorised, VerifyName3Activity.class), R.id.rv_title_tvtext));
        ServerState.Account account = state().account("czt_company");
        // The server holds status 1 while reviewing, and the company name stays as it was, since
        // its field was locked.
        assertEquals(1, account.status);
        assertEquals("示例科技有限公司", account.company);
    }

    /** 资料完善 after logging in: every missing or malformed field is refused with its message, on both pages. */
    @Test
    public void incompleteCompanyDataIsRefused() throws Exception {
        LoginActivity login = logIn("czt_new");
        VerifyNameActivity verify = next(login, VerifyNameActivity.class);
        assertEquals("资料完善", text(verify, R.id.rv_title_tvtext));
        // Refusals come in the screen's check order; each field is typed only after its own
        // message has been seen.
        refused(verify, R.id.btn_sure, "请输入企业名称");
        type(verify, R.id.et_company_name, "示例新材料有限公司");
        refused(verify, R.id.btn_sure, "请输入企业法人");
        type(verify, R.id.et_company_people, "李华");
        refused(verify, R.id.btn_sure, "请输入企业法人手机号");
        type(verify, R.id.et_mobile, "13800000002");
        refused(verify, R.id.btn_sure, "请输入企业法人身份证号码");
        // This ID number has 17 characters, one short, so it is refused as malformed.
        type(verify, R.id.et_people_id_card, "11010519850315002");
        refused(verify, R.id.btn_sure, "请输入正确的身份证号码");
        type(verify, R.id.et_people_id_card, "110105198503150027");
        refused(verify, R.id.btn_sure, "请输入详细地址");
        type(verify, R.id.et_company_detail_address, "示例市新区2号");
        refused(verify, R.id.btn_sure, "请上传身份证照片");
        tap(verify.findViewById(R.id.iv_id_card_one));
        takeIdCardPhoto(verify);
        refused(verify, R.id.btn_sure, "请上传身份证反面照片");
        tap(verify.findViewById(R.id.iv_id_card_two));
        takeIdCardPhoto(verify);
        refused(verify, R.id.btn_sure, "请上传营业执照");
        tap(verify.findViewById(R.id.iv_license));
        pickFromGallery(verify, "licence");
        tap(verify.findViewById(R.id.btn_sure));

        VerifyName2Activity authorised = next(verify, VerifyName2Activity.class);
        refused(authorised, R.id.btn_sure, "请输入被授权人姓名");
        type(authorised, R.id.et_name, "李华");
        refused(authorised, R.id.btn_sure, "请输入联系电话");
        type(authorised, R.id.et_phone, "13800000002");
        refused(authorised, R.id.btn_sure, "请输入被授权人身份证号码");
        // A 16-character number is refused as malformed on the second page too.
        type(authorised, R.id.et_id_card, "1101051985031500");
        refused(authorised, R.id.btn_sure, "请输入正确的身份证号码");
        type(authorised, R.id.et_id_card, "110105198503150027");
        refused(authorised, R.id.btn_sure, "请上传身份证照片");
        tap(authorised.findViewById(R.id.iv_id_card_one));
        takeIdCardPhoto(authorised);
        refused(authorised, R.id.btn_sure, "请上传身份证反面照片");
        tap(authorised.findViewById(R.id.iv_id_card_two));
        takeIdCardPhoto(authorised);
        // Without the letter nothing is submitted, so the new account's status on the server stays
        // 0.
        refused(authorised, R.id.btn_sure, "请上传单位授权书");
        assertEquals(0, state().account("czt_new").status);
    }

    /** 资料补充 after logging in (status 3): the reviewer's remark shows above the form, which is filled from the server. */
    @Test
    public void materialRequestShowsTheRemark() {
        LoginActivity login = logIn("czt_material");
        VerifyNameActivity verify = next(login, VerifyNameActivity.class);
        // For this status-3 account the remark block is visible straight away, before the form's
        // data arrives.
        assertEquals(View.VISIBLE, verify.findViewById(R.id.layout_remark).getVisibility());
        assertEquals("营业执照照片不清晰,请重新上传", text(verify, R.id.tv_remark));
        // The prefill arrives asynchronously, so the test waits for a known value rather than for
        // a dialog.
        waitFor(() -> "赵强".equals(text(verify, R.id.et_company_people)));
        assertEquals("440305199202200045", text(verify, R.id.et_people_id_card));
    }

    /** When GetlegalpersonInfo fails (here the session ended on the server), the reason shows and the loading dialog closes. */
    @Test
    public void failedPrefillIsShown() {
        MainActivity main = openUserTab("czt_firstpwd");
        // Stopping Heart and clearing the token on the server makes the next prefill request fail
        // as an expired session.
        Heart.getInstance().end();
        state().account("czt_firstpwd").token = null;
        tap(main.findViewById(R.id.rl_update_company_info));
        VerifyNameActivity verify = next(main, VerifyNameActivity.class);
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
        assertEquals("登录已失效,请重新登录", ShadowToast.getTextOfLatestToast());
        // On failure the form stays empty.
        assertEquals("", text(verify, R.id.et_company_people));
    }
}
