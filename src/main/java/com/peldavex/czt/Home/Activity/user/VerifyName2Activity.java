/*
 * Collects the authorized contact's name, phone and 18-digit ID number plus three images (ID
 * front, ID back, authorization letter), then hands them to CunZhengModel for upload. init reads
 * the intent. With AddMaterial set, updateUI downloads the existing images behind a loading
 * dialog. A SaveData extra refills fields and files kept from an earlier visit. onViewClicked
 * validates and starts the upload, or opens the ID card camera or the image picker, and
 * onActivityResult puts the new file in its slot. Upload results come back as messages to handler,
 * and the back key returns the current entries through saveInfo.
 */
package com.peldavex.czt.Home.Activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.peldavex.czt.Base.BaseActivity;
import com.peldavex.czt.Base.BaseApplication;
import com.peldavex.czt.Home.Bean.RequestUserDataPerfection;
import com.peldavex.czt.Home.Bean.ResponseLegalPersonInfo;
import com.peldavex.czt.Home.Model.CunZhengModel;
import com.peldavex.czt.R;
import com.peldavex.czt.Utils.DataUtil;
import com.peldavex.czt.Utils.FileUtil;
import com.peldavex.czt.Utils.GlideEngine;
import com.peldavex.czt.Utils.ToastUtils;
import com.peldavex.czt.Utils.Util;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.camera.CustomCameraType;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.wildma.idcardcamera.camera.IDCardCamera;

import java.io.File;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class VerifyName2Activity extends BaseActivity {
    @BindView(R.id.rv_title_icback)
    ImageView rvTitleIcback;
    @BindView(R.id.rv_title_tvtext)
    TextView rvTitleTvtext;
    @BindView(R.id.btn_sure)
    Button btnSure;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.iv_id_card_one)
    ImageView ivIdCardOne;
    @BindView(R.id.iv_id_card_two)
    ImageView ivIdCardTwo;
    @BindView(R.id.iv_id_card_three)
    ImageView ivIdCardThree;
    @BindView(R.id.et_id_card)
    EditText etIdCard;
    /**
     * Current image files for the three slots, in the order ID front, ID back, authorization
     * letter. A null slot blocks submission in onViewClicked and is left out of saveInfo's result.
     */
    private File idCard1, idCard2, idCard3;
    /**
     * Request code given to PictureSelector.forResult for the letter image; onActivityResult
     * matches it in its non-camera branch.
     */
    private static final int MSG_CARD_THREE = 3;
    /**
     * Message codes that handler acts on; CunZhengModel is built with mHandler in init, so upload
     * outcomes arrive there.
     */
    public static final int MSG_UPLOAD_SUCCESS = 4;
    public static final int MSG_UPLOAD_ERROR = 5;
    /**
     * Request sent by the confirm button; init creates it with the ComInfoBean from the intent,
     * and its contact part is filled in just before upload.
     */
    RequestUserDataPerfection requestUserDataPerfection;
    /**
     * Both are read once in init: addMaterial triggers the download of existing data, and
     * fromLoginPage, true when the extra is absent, only picks the title text.
     */
    private boolean addMaterial, fromLoginPage;

    private CunZhengModel cunZhengModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_name2);
        ButterKnife.bind(this);
        init();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void init() {
        // The model gets this activity's handler so upload replies reach handler().
        cunZhengModel = new CunZhengModel(mHandler);
        Intent intent = getIntent();
        addMaterial = getIntent().getBooleanExtra("AddMaterial", false);
        fromLoginPage = getIntent().getBooleanExtra("fromLoginPage", true);
        if (fromLoginPage)
            rvTitleTvtext.setText("资料完善");
        else
            rvTitleTvtext.setText("资料修改");
        // The dialog opened here is closed by loadedCountPlus once all three downloads in updateUI
        // have ended. The counter is reset first so an earlier count cannot shorten the wait.
        if (addMaterial) {
            showBLoadingDialog();

            loadedCount.set(0);
            ResponseLegalPersonInfo.LegalpersonInfoBean legalPersonInfo = (ResponseLegalPersonInfo.LegalpersonInfoBean)
                    intent.getSerializableExtra("LegalPersonInfo");
            if (legalPersonInfo != null)
                updateUI(legalPersonInfo);
        }
        // comInfo may be null when the extra is absent; onActivityResult checks for that before
        // comparing paths against it.
        RequestUserDataPerfection.DataBean.ComInfoBean comInfo =
                (RequestUserDataPerfection.DataBean.ComInfoBean) intent.getSerializableExtra("ComInfoBean");
        requestUserDataPerfection = new RequestUserDataPerfection();
        RequestUserDataPerfection.DataBean dataBean = new RequestUserDataPerfection.DataBean();
        requestUserDataPerfection.setData(dataBean);
        requestUserDataPerfection.getData().setComInfo(comInfo);
        //回填之前保存的联系人数据
        RequestUserDataPerfection.DataBean.ContactInfoBean contactInfoOld =
                (RequestUserDataPerfection.DataBean.ContactInfoBean) intent.getSerializableExtra("SaveData");
        // This backfill runs after updateUI, so saved text replaces the server text at once. The
        // Glide downloads finish later and set their slots again when their callbacks run.
        if (contactInfoOld != null) {
            etIdCard.setText(contactInfoOld.getContactsId());
            etName.setText(contactInfoOld.getContacts());
            etPhone.setText(contactInfoOld.getContactsPhone());
            // Only a non-empty saved path restores a slot; otherwise the slot stays as it was, so
            // the confirm check still asks for a missing image.
            if (!TextUtils.isEmpty(contactInfoOld.getPath1())) {
                idCard1 = new File(contactInfoOld.getPath1());
                Util.glideLoadFile(this, idCard1, ivIdCardOne, false);
            }
            if (!TextUtils.isEmpty(contactInfoOld.getPath2())) {
                idCard2 = new File(contactInfoOld.getPath2());
                Util.glideLoadFile(this, idCard2, ivIdCardTwo, false);
            }
            if (!TextUtils.isEmpty(contactInfoOld.getPath3())) {
                idCard3 = new File(contactInfoOld.getPath3());
                Util.glideLoadFile(this, idCard3, ivIdCardThree, false);
            }
        }
    }

    /**
     * Counts finished image downloads, successful or failed. incrementAndGet hands out each value
     * once, so exactly one call sees 3.
     */
    private AtomicInteger loadedCount = new AtomicInteger(0);

    // 三张图片都加载结束后关闭加载框
    private void loadedCountPlus() {
        // With the three downloads per updateUI the count goes 1, 2, 3, and only the call that
        // reaches 3 closes the dialog.
        if (loadedCount.incrementAndGet() == 3) {
            dismissBLoadingDialog();
        }
    }

    /**
     * Fills the text fields at once and starts three independent downloads, each with a 60000 ms
     * timeout and a 320x480 size. Every callback calls loadedCountPlus, whether the download
     * succeeds or fails, so the dialog closes after all three have ended.
     */
    private void updateUI(ResponseLegalPersonInfo.LegalpersonInfoBean legalperson) {
        etName.setText(legalperson.getContacts());
        etPhone.setText(legalperson.getContactsphone());
        etIdCard.setText(legalperson.getContactsId());
        Glide.with(this).downloadOnly().timeout(60000)
                .override(320, 480)
                .load(legalperson.getContactsIDCardFrontSide())
                .listener(new RequestListener<File>() {
                    @Override
                    public boolean onLoadFailed(GlideException e,
                                                Object model,
                                                Target<File> target,
                                                boolean isFirstResource) {
                        // A failed download still counts toward the three, otherwise the loading
                        // dialog would stay open; the slot keeps its earlier value.
                        loadedCountPlus();
                        // Returning false leaves the result to Glide's default handling.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(File resource,
                                                   Object model,
                                                   Target<File> target,
                                                   DataSource dataSource,
                                                   boolean isFirstResource) {
                        idCard1 = resource;
                        // The slot ends up holding the file that FileUtil.renameFile returns for
                        // the download, under the front-side prefix.
                        idCard1 = FileUtil.renameFile("被授权人身份证正面_", true, resource);
                        loadedCountPlus();
                        // The preview is posted with runOnUiThread because the listener callback
                        // updates an ImageView.
                        runOnUiThread(() -> Util.glideLoadFile(VerifyName2Activity.this,
                                idCard1,
                                ivIdCardOne,
                                false));
                        return false;
                    }
                }).preload();
        Glide.with(this).downloadOnly().timeout(60000)
                .override(320, 480)
                .load(legalperson.getContactsIDCardReverseSide())
                .listener(new RequestListener<File>() {
                    @Override
                    public boolean onLoadFailed(GlideException e,
                                                Object model,
                                                Target<File> target,
                                                boolean isFirstResource) {
                        loadedCountPlus();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(File resource,
                                                   Object model,
                                                   Target<File> target,
                                                   DataSource dataSource,
                                                   boolean isFirstResource) {
                        idCard2 = resource;
                        // Same flow as the front side, with the reverse-side prefix and the second
                        // preview.
                        idCard2 = FileUtil.renameFile("被授权人身份证反面_", true, resource);
                        loadedCountPlus();
                        runOnUiThread(() -> Util.glideLoadFile(VerifyName2Activity.this,
                                idCard2,
                                ivIdCardTwo,
                                false));
                        return false;
                    }
                }).preload();
        Glide.with(this).downloadOnly().timeout(60000)
                .override(320, 480)
                .load(legalperson.getUnitCertificate())
                .listener(new RequestListener<File>() {
                    @Override
                    public boolean onLoadFailed(GlideException e,
                                                Object model,
                                                Target<File> target,
                                                boolean isFirstResource) {
                        loadedCountPlus();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(File resource,
                                                   Object model,
                                                   Target<File> target,
                                                   DataSource dataSource,
                                                   boolean isFirstResource) {
                        idCard3 = resource;
                        // The third download fills the authorization letter slot from
                        // getUnitCertificate, under the letter prefix.
                        idCard3 = FileUtil.renameFile("授权书_", true, resource);
                        loadedCountPlus();
                        runOnUiThread(() -> Util.glideLoadFile(VerifyName2Activity.this,
                                idCard3,
                                ivIdCardThree,
                                false));
                        return false;
                    }
                }).preload();
    }

    @Override
    public void handler(Message msg) {
        // Any other message code is ignored.
        switch (msg.what) {
            case MSG_UPLOAD_SUCCESS:
                dismissBLoadingDialog();
                // On success the flow moves on to VerifyName3Activity, and this screen is finished
                // so that back does not return to it.
                openActivity(VerifyName3Activity.class);
                finish();
                break;
            case MSG_UPLOAD_ERROR:
                dismissBLoadingDialog();
                // Appending an empty string turns msg.obj into text, giving "null" when no object
                // was attached.
                ToastUtils.showToast(this, msg.obj + "");
                break;
        }
    }

    @OnClick({R.id.rv_title_icback, R.id.btn_sure, R.id.iv_id_card_one, R.id.iv_id_card_two, R.id.iv_id_card_three})
    public void onViewClicked(View view) {
        // Ignores the tap when Util.isClickAllowed returns false, so a quick second tap on the
        // confirm button cannot start a second upload.
        if (!Util.isClickAllowed())
            return;
        switch (view.getId()) {
            case R.id.rv_title_icback:
                // The title back icon saves and returns, the same as the hardware back key.
                saveInfo();
                break;
            case R.id.btn_sure:
                String name = etName.getText().toString();
                String idCard = etIdCard.getText().toString();
                String phone = etPhone.getText().toString();
                // Checks run in the order name, phone, ID text, ID format, then the three images.
                // The first failure shows its toast and returns, so nothing is uploaded.
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showToast(this, "请输入被授权人姓名");
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast(this, "请输入联系电话");
                    return;
                }
                if (TextUtils.isEmpty(idCard)) {
                    ToastUtils.showToast(this, "请输入被授权人身份证号码");
                    return;
                }
                // RegexUtils.isIDCard18 accepts only the 18-character ID format, so a 15-digit
                // number is rejected here.
                if (!RegexUtils.isIDCard18(idCard)) {
                    ToastUtils.showToast(this, "请输入正确的身份证号码");
                    return;
                }
                if (idCard1 == null) {
                    ToastUtils.showToast(this, "请上传身份证照片");
                    return;
                }
                if (idCard2 == null) {
                    ToastUtils.showToast(this, "请上传身份证反面照片");
                    return;
                }
                if (idCard3 == null) {
                    ToastUtils.showToast(this, "请上传单位授权书");
                    return;
                }
                // The dialog stays up until handler receives MSG_UPLOAD_SUCCESS or
                // MSG_UPLOAD_ERROR.
                showBLoadingDialog();
                requestUserDataPerfection.setToken(BaseApplication.getUserData().getToken());
                RequestUserDataPerfection.DataBean.ContactInfoBean contactInfo = new RequestUserDataPerfection.DataBean.ContactInfoBean();
                contactInfo.setContacts(name);
                contactInfo.setContactsId(idCard);
                contactInfo.setContactsPhone(phone);
                // File names fill the server fields. The absolute paths in Path1 to Path3 are what
                // init later uses to restore the files.
                contactInfo.setContactsCardOne(idCard1 != null ? idCard1.getName() : "");
                contactInfo.setContactsCardTwo(idCard2 != null ? idCard2.getName() : "");
                contactInfo.setContactsFile(idCard3 != null ? idCard3.getName() : "");

                contactInfo.setPath1(idCard1 != null ? idCard1.getAbsolutePath() : "");
                contactInfo.setPath2(idCard2 != null ? idCard2.getAbsolutePath() : "");
                contactInfo.setPath3(idCard3 != null ? idCard3.getAbsolutePath() : "");
                requestUserDataPerfection.getData().setContactInfo(contactInfo);
                // The upload folder is per company; for example, company ID 42 gives
                // userdata/42/companyinfo.
                String dataPath = "userdata/" + DataUtil.getUser(this).getCompanyID() + "/companyinfo";
                requestUserDataPerfection.setDataPath(dataPath);
                cunZhengModel.uploadIdCard2Sftp(requestUserDataPerfection);
                break;
            case R.id.iv_id_card_one:
                //身份证照片
                IDCardCamera.create(this).openCamera(IDCardCamera.TYPE_IDCARD_FRONT);
                break;
            case R.id.iv_id_card_two:
                IDCardCamera.create(this).openCamera(IDCardCamera.TYPE_IDCARD_BACK);
                break;
            case R.id.iv_id_card_three:
                // Single selection from the gallery, with a custom camera limited to capture. The
                // result returns under request code MSG_CARD_THREE.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .theme(R.style.my_camera)
                        .selectionMode(PictureConfig.SINGLE)//单选
                        //自定义拍照按钮
                        .isUseCustomCamera(true)
                        //仅拍照
                        .setButtonFeatures(CustomCameraType.BUTTON_STATE_ONLY_CAPTURE)
                        .forResult(MSG_CARD_THREE);
                break;
        }
    }

    /**
     * Packs the current entries into a ContactInfoBean and finishes with result code 10567 under
     * the SaveData key, the key init reads to refill the form. A null slot leaves its path unset,
     * which init then skips.
     */
    private void saveInfo() {
        String name = etName.getText().toString();
        String idCard = etIdCard.getText().toString();
        String phone = etPhone.getText().toString();
        RequestUserDataPerfection.DataBean.ContactInfoBean contactInfo = new RequestUserDataPerfection.DataBean.ContactInfoBean();
        contactInfo.setContacts(name);
        contactInfo.setContactsId(idCard);
        contactInfo.setContactsPhone(phone);
        if (idCard1 != null) {
            contactInfo.setContactsCardOne(idCard1.getName());
            contactInfo.setPath1(idCard1.getAbsolutePath());
        }
        if (idCard2 != null) {
            contactInfo.setContactsCardTwo(idCard2.getName());
            contactInfo.setPath2(idCard2.getAbsolutePath());
        }
        if (idCard3 != null) {
            contactInfo.setContactsFile(idCard3.getName());
            contactInfo.setPath3(idCard3.getAbsolutePath());
        }
        // The activity's own intent is reused, so its other extras go back to the caller as well.
        Intent i = getIntent();
        i.putExtra("SaveData", contactInfo);
        setResult(10567, i);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both ID card camera results share this branch. An empty path, as when the camera returns
        // nothing, leaves the slot unchanged.
        if (requestCode == IDCardCamera.TYPE_IDCARD_FRONT
                || requestCode == IDCardCamera.TYPE_IDCARD_BACK) {
            String path = IDCardCamera.getImagePath(data);
            if (!TextUtils.isEmpty(path)) {
                switch (requestCode) {
                    case IDCardCamera.TYPE_IDCARD_FRONT:
                        // The old file is deleted before the slot points at the renamed new one,
                        // so retaking a photo does not keep the previous image on disk.
                        if (idCard1 != null)
                            idCard1.delete();
                        idCard1 = FileUtil.renameFile("被授权人身份证正面_", true, new File(path));
                        Util.glideLoadFile(this, idCard1, ivIdCardOne, false);
                        break;
                    case IDCardCamera.TYPE_IDCARD_BACK:
                        if (idCard2 != null)
                            idCard2.delete();
                        idCard2 = FileUtil.renameFile("被授权人身份证反面_", true, new File(path));
                        Util.glideLoadFile(this, idCard2, ivIdCardTwo, false);
                        break;
                }
            }
        } else {
            // Every other request code ends here. Only RESULT_OK is handled, so a cancelled picker
            // changes nothing.
            if (resultCode == RESULT_OK) {
                // 图片选择
                List<LocalMedia> resultList = PictureSelector.obtainMultipleResult(data);
                if (resultList.size() == 0)
                    return;
                // The picked entry is first turned into a File so its absolute path can be
                // compared; a null result is refused with a toast.
                File result = FileUtil.contentURL2File(resultList.get(0).getPath(), this);
                if (result == null) {
                    ToastUtils.showToast(this, "该文件无法选择");
                    return;
                }
                //检查选择的重复
                RequestUserDataPerfection.DataBean.ComInfoBean comInfo =
                        requestUserDataPerfection.getData().getComInfo();
                // Rejects a file whose path equals the company info's third path from the previous
                // step, when there is one, so one document cannot fill both slots.
                if (comInfo != null && result.getAbsolutePath().equals(comInfo.getPath3())) {
                    ToastUtils.showToast(this, "该文件已选择");
                    return;
                }
                //检查选择的重复
                if (idCard3 != null) {
                    if (result.getAbsolutePath().equals(idCard3.getAbsolutePath())) {
                        ToastUtils.showToast(this, "该文件已选择");
                        return;
                    }
                }
                // MSG_CARD_THREE is the request code passed to forResult.
                switch (requestCode) {
                    case MSG_CARD_THREE:
                        //授权书
                        if (idCard3 != null)
                            idCard3.delete();
                        // The slot gets the file renameFile returns for the picked image under the
                        // letter prefix, with false as its second argument.
                        idCard3 = FileUtil.renameFile("授权书_", false,
                                FileUtil.contentURL2File(resultList.get(0).getPath(), this));
                        Util.glideLoadFile(this, idCard3, ivIdCardThree, false);
                        break;
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed after saveInfo, which itself finishes the activity with the
        // entries as the result. Other keys keep their default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            saveInfo();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
