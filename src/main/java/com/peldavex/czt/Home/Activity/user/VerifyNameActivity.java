/*
 * Collects a company's legal-person details and three images (ID card front, ID card back,
 * business license), then hands them to VerifyName2Activity. Text comes from the form; when the
 * screen is opened with AddMaterial, it is also filled from a legal-person info request. The three
 * image URLs in that reply are downloaded by Glide into files, and a loading dialog stays up until
 * every download has finished or failed. The user can replace images through the ID card camera or
 * a gallery picker; their results arrive in onActivityResult and overwrite the matching File
 * field. Submitting reads the File fields and saveContactInfoBean, while back navigation behaves
 * differently depending on fromLoginPage and on which control is used.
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
import android.widget.LinearLayout;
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
import com.peldavex.czt.Home.Dialog.Message1Dialog;
import com.peldavex.czt.Home.Model.CunZhengModel;
import com.peldavex.czt.Login.Activity.LoginActivity;
import com.peldavex.czt.Login.Bean.ResponseLogout;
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
import com.wildma.idcardcamera.utils.FileUtils;

import java.io.File;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class VerifyNameActivity extends BaseActivity {


    @BindView(R.id.et_company_name)
    EditText etCompanyName;
    @BindView(R.id.et_company_people)
    EditText etCompanyPeople;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_people_id_card)
    EditText etPeopleIdCard;
    @BindView(R.id.et_company_detail_address)
    EditText etCompanyDetailAddress;
    @BindView(R.id.iv_id_card_one)
    ImageView ivIdCardOne;
    @BindView(R.id.iv_card_one_close)
    ImageView ivCardOneClose;
    @BindView(R.id.iv_id_card_two)
    ImageView ivIdCardTwo;
    @BindView(R.id.iv_card_two_close)
    ImageView ivCardTwoClose;
    @BindView(R.id.iv_license)
    ImageView ivLicense;
    @BindView(R.id.iv_card_three_close)
    ImageView ivCardThreeClose;
    @BindView(R.id.btn_sure)
    Button btnSure;
    @BindView(R.id.layout_remark)
    LinearLayout layoutRemark;
    @BindView(R.id.rv_title_icback)
    ImageView rvTitleIcback;
    @BindView(R.id.rv_title_tvtext)
    TextView rvTitleTvtext;
    @BindView(R.id.btn_login_remark)
    Button btnLoginRemark;
    @BindView(R.id.tv_remark)
    TextView tvRemark;

    /**
     * The three image fields start null. Submitting refuses to continue until all three are set,
     * by download, camera or gallery.
     */
    private File idCard1;//身份证正面照
    private File idCard2;//身份证反面照
    private File businessLicense;//营业执照

    /**
     * Request code for the gallery picker; onActivityResult recognises it in its non-camera
     * branch.
     */
    private static final int MSG_CARD_THREE = 0X003;
    private boolean addMaterial; //是否从 资料补充来的
    private String remark;  //备注
    /**
     * Read with a default of true, so a caller that omits the extra gets the login-page flow: a
     * toast, that title, and a confirmation before going back.
     */
    private boolean fromLoginPage;


    private CunZhengModel cunZhengModel;
    public static final int MSG_GET_INFO_SUCCESS = 0X902;
    public static final int MSG_GET_INFO_ERROR = 0X903;
    /**
     * Filled only when VerifyName2Activity returns result code 10567. It is sent back as
     * "SaveData" on the next submit, and its third path is used to reject the same gallery file.
     */
    RequestUserDataPerfection.DataBean.ContactInfoBean saveContactInfoBean;
    /**
     * Set only on MSG_GET_INFO_SUCCESS; submit reads it only when addMaterial is true.
     */
    ResponseLegalPersonInfo legalPersonInfo;
    /**
     * Request code for VerifyName2Activity; onActivityResult matches it to pick up the data that
     * page returns.
     */
    private final int MSG_RESULT = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_name);
        ButterKnife.bind(this);
        init();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The logout request goes out after the default back handling; its reply reaches handler()
        // as 4396 or 4397.
        cunZhengModel.logout();
    }

    @Override
    protected void onDestroy() {
        // Calls the ID card camera library's cache clearing for this context before the base class
        // tears down.
        FileUtils.clearCache(this);
        super.onDestroy();
    }

    private void init() {
        cunZhengModel = new CunZhengModel(mHandler);
        remark = getIntent().getStringExtra("Remark");
        addMaterial = getIntent().getBooleanExtra("AddMaterial", false);
        fromLoginPage = getIntent().getBooleanExtra("fromLoginPage", true);
        // The remark panel shows only for a non-empty remark; both null and "" hide it.
        if (TextUtils.isEmpty(remark)) {
            layoutRemark.setVisibility(View.GONE);
        } else {
            layoutRemark.setVisibility(View.VISIBLE);
            tvRemark.setText(remark);
        }

        if (fromLoginPage) {
            ToastUtils.showToast(this, "请完善资料");
            rvTitleTvtext.setText("资料完善");
        } else {
            rvTitleTvtext.setText("资料修改");
        }

        // A company already stored for the user is shown and locked. updateUI can still overwrite
        // this text later.
        if (!TextUtils.isEmpty(BaseApplication.getUserData().getCompany())) {
            etCompanyName.setEnabled(false);
            etCompanyName.setText(BaseApplication.getUserData().getCompany());
        }

        if (addMaterial) {
            showBLoadingDialog();
            // Resets the counter before the request, so the three download callbacks started by
            // the reply bring it to exactly 3.
            loadedCount.set(0);
            cunZhengModel.getLegalPersonInfo();
        }
    }


    @Override
    public void handler(Message msg) {
        switch (msg.what) {
            case MSG_GET_INFO_SUCCESS:
                legalPersonInfo = (ResponseLegalPersonInfo) msg.obj;
                // The loading dialog stays up here; it is closed in loadedCountPlus once all three
                // downloads have reported.
                updateUI(legalPersonInfo);
                break;
            case MSG_GET_INFO_ERROR:
                // On error no downloads start, so nothing would ever reach the count of 3; the
                // dialog has to be closed here.
                dismissBLoadingDialog();
                ToastUtils.showToast(this, (String) msg.obj);
                break;
            // logout result
            case 4396:
                ResponseLogout responseLogout = (ResponseLogout) msg.obj;
                // A result of 1 means success: the stored user is cleared, and exitLogin runs
                // before the toast.
                if (responseLogout.getResult() == 1) {
                    DataUtil.clearUser();
                    BaseApplication.context.exitLogin();
                    ToastUtils.showToast(this, "退出登录");
                } else {
                    ToastUtils.showToast(this, responseLogout.getMessage());
                }
                break;
            // logout error
            case 4397:
                ToastUtils.showToast(this, (String) msg.obj);
                break;
        }
    }

    /**
     * Counts finished downloads. The listeners pass their view work to runOnUiThread, and the
     * AtomicInteger keeps increments from being lost whichever thread makes them.
     */
    private AtomicInteger loadedCount = new AtomicInteger(0);

    /**
     * Each download calls this once, whether it succeeds or fails. For example, front succeeds
     * (1), license fails (2), back succeeds (3): the dialog is dismissed on the third call. A
     * later fourth call (4) does not dismiss again.
     */
    private void loadedCountPlus() {
        loadedCount.incrementAndGet();
        if (loadedCount.get() == 3) {
            dismissBLoadingDialog();
        }
    }

    /**
     * Fills the five text fields first, then starts three independent downloads whose completion
     * order is not fixed.
     */
    private void updateUI(ResponseLegalPersonInfo responseLegalPersonInfo) {
        etCompanyName.setText(responseLegalPersonInfo.getLegalpersonInfo().getCompany());
        etCompanyPeople.setText(responseLegalPersonInfo.getLegalpersonInfo().getLegalperson());
        etMobile.setText(responseLegalPersonInfo.getLegalpersonInfo().getLegalpersonphone());
        etPeopleIdCard.setText(responseLegalPersonInfo.getLegalpersonInfo().getLegalpersonid());
        etCompanyDetailAddress.setText(responseLegalPersonInfo.getLegalpersonInfo().getAddress());

        // downloadOnly plus preload fetches the image as a File with a 60-second timeout and no
        // target view. Returning false from the listener lets Glide finish its normal handling.
        Glide.with(this).downloadOnly().timeout(60 * 1000).override(320, 480)
                .load(responseLegalPersonInfo.getLegalpersonInfo().getLegalIDCardFrontSide())
                .listener(new RequestListener<File>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                        loadedCountPlus();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(File file, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                        idCard1 = file;
                        // The file from renameFile replaces the raw download, so submit sends the
                        // renamed file's name and path.
                        idCard1 = FileUtil.renameFile("法人身份证正面", true, file);
                        loadedCountPlus();
                        // The counter is bumped before this, and the image is shown through
                        // runOnUiThread because view updates must run on the main thread.
                        runOnUiThread(() -> Util.glideLoadFile(VerifyNameActivity.this, idCard1, ivIdCardOne, false));
                        return false;
                    }
                }).preload();

        Glide.with(this).downloadOnly().timeout(60 * 1000).override(320, 480)
                .load(responseLegalPersonInfo.getLegalpersonInfo().getLegalIDCardReverseSide())
                .listener(new RequestListener<File>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                        loadedCountPlus();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(File file, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                        idCard2 = file;
                        // Same steps as the front side, for the reverse-side URL and the idCard2
                        // field.
                        idCard2 = FileUtil.renameFile("法人身份证反面", true, file);
                        loadedCountPlus();
                        runOnUiThread(() -> Util.glideLoadFile(VerifyNameActivity.this, idCard2, ivIdCardTwo, false));
                        return false;
                    }
                }).preload();

        Glide.with(this).downloadOnly().timeout(60 * 1000).override(320, 480)
                .load(responseLegalPersonInfo.getLegalpersonInfo().getBusinessLicense())
                .listener(new RequestListener<File>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                        loadedCountPlus();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(File file, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                        businessLicense = file;
                        // Unlike the two ID card images, renameFile gets false as its second
                        // argument for the license.
                        businessLicense = FileUtil.renameFile("营业执照", false, file);
                        loadedCountPlus();
                        // All three listeners share loadedCountPlus, so the dialog closes only
                        // after the last of the three downloads reports.
                        runOnUiThread(() -> Util.glideLoadFile(VerifyNameActivity.this, businessLicense, ivLicense, false));
                        return false;
                    }
                }).preload();
    }

    @OnClick({R.id.rv_title_icback, R.id.iv_id_card_one, R.id.iv_card_one_close,
            R.id.iv_id_card_two, R.id.iv_card_two_close, R.id.iv_license, R.id.iv_card_three_close,
            R.id.btn_sure, R.id.btn_login_remark})
    public void onViewClicked(View view) {
        // Taps for which isClickAllowed returns false are ignored.
        if (!Util.isClickAllowed()) return;
        // All nine bound ids arrive here; taps dropped by isClickAllowed never reach this switch.
        switch (view.getId()) {
            //返回
            case R.id.rv_title_icback:
                // From the login page the title icon asks for confirmation and then logs out;
                // otherwise it only finishes this screen.
                if (fromLoginPage) {
                    showMessageDialog(() -> cunZhengModel.logout(), "是否返回到登录页面");
                } else {
                    finish();
                }
                break;
            //查看备注
            case R.id.btn_login_remark:
                // Shows the remark from the launching intent, the same text shown in the remark
                // panel.
                new Message1Dialog(null, remark).show(getSupportFragmentManager(), "");
                break;
            //相机 身份证正面
            case R.id.iv_id_card_one:
                // The camera type doubles as the request code, which onActivityResult uses to tell
                // front from back.
                IDCardCamera.create(this).openCamera(IDCardCamera.TYPE_IDCARD_FRONT);
                break;
            //移除身份证正面
            case R.id.iv_card_one_close:
                // Clearing the field makes submit demand a new image; the placeholder returns and
                // the close button hides.
                idCard1 = null;
                Util.glideLoadRes(this, R.mipmap.icon_card, ivIdCardOne, false);
                ivCardOneClose.setVisibility(View.GONE);
                break;
            //相机 身份证反面
            case R.id.iv_id_card_two:
                IDCardCamera.create(this).openCamera(IDCardCamera.TYPE_IDCARD_BACK);
                break;
            //移除身份证反面
            case R.id.iv_card_two_close:
                idCard2 = null;
                Util.glideLoadRes(this, R.mipmap.icon_card, ivIdCardTwo, false);
                ivCardTwoClose.setVisibility(View.GONE);
                break;
            //选择营业执照
            case R.id.iv_license:
                // Opens an image-only gallery with single selection and a capture-only custom
                // camera; the result comes back under MSG_CARD_THREE.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .theme(R.style.my_camera)
                        .selectionMode(PictureConfig.SINGLE)
                        .isUseCustomCamera(true)
                        .setButtonFeatures(CustomCameraType.BUTTON_STATE_ONLY_CAPTURE)
                        .forResult(MSG_CARD_THREE);
                break;
            //移除营业执照
            case R.id.iv_card_three_close:
                businessLicense = null;
                Util.glideLoadRes(this, R.mipmap.icon_card, ivLicense, false);
                ivCardThreeClose.setVisibility(View.GONE);
                break;
            // 确定
            case R.id.btn_sure:
                String address = etCompanyDetailAddress.getText().toString();
                String name = etCompanyName.getText().toString();
                String phone = etMobile.getText().toString();
                String person = etCompanyPeople.getText().toString();
                String idCard = etPeopleIdCard.getText().toString();

                // Checks run in order and stop at the first failure with its own toast. For
                // example, with both phone and address empty, only the phone message appears.
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showToast(this, "请输入企业名称");
                    return;
                }

                if (TextUtils.isEmpty(person)) {
                    ToastUtils.showToast(this, "请输入企业法人");
                    return;
                }

                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast(this, "请输入企业法人手机号");
                    return;
                }

                if (TextUtils.isEmpty(idCard)) {
                    ToastUtils.showToast(this, "请输入企业法人身份证号码");
                    return;
                }

                // A non-empty ID number must also match RegexUtils' 18-digit ID card pattern.
                if (!RegexUtils.isIDCard18(idCard)) {
                    ToastUtils.showToast(VerifyNameActivity.this, "请输入正确的身份证号码");
                    return;
                }

                if (TextUtils.isEmpty(address)) {
                    ToastUtils.showToast(this, "请输入详细地址");
                    return;
                }


                // Images are checked only after every text field has passed.
                if (idCard1 == null) {
                    ToastUtils.showToast(this, "请上传身份证照片");
                    return;
                }

                if (idCard2 == null) {
                    ToastUtils.showToast(this, "请上传身份证反面照片");
                    return;
                }

                if (businessLicense == null) {
                    ToastUtils.showToast(this, "请上传营业执照");
                    return;
                }

                // The bean carries each image both as a file name and as an absolute path.
                RequestUserDataPerfection.DataBean.ComInfoBean comInfoBean = new RequestUserDataPerfection.DataBean.ComInfoBean();
                comInfoBean.setAddress(address);
                comInfoBean.setCompany(name);
                comInfoBean.setLegalperson(person);
                comInfoBean.setLegalpersonphone(phone);
                comInfoBean.setLegalpersonid(idCard);
                comInfoBean.setIDCardOne(idCard1.getName());
                comInfoBean.setIDCardTwo(idCard2.getName());
                comInfoBean.setLicense(businessLicense.getName());
                comInfoBean.setPath1(idCard1.getAbsolutePath());
                comInfoBean.setPath2(idCard2.getAbsolutePath());
                comInfoBean.setPath3(businessLicense.getAbsolutePath());

                Intent intent = new Intent(this, VerifyName2Activity.class);
                intent.putExtra("ComInfoBean", comInfoBean);
                // saveContactInfoBean is still null here if VerifyName2Activity has never returned
                // 10567.
                intent.putExtra("SaveData", saveContactInfoBean);
                if (addMaterial) {
                    // LegalPersonInfo is attached only in AddMaterial mode, where legalPersonInfo
                    // comes from the info request.
                    intent.putExtra("LegalPersonInfo", legalPersonInfo.getLegalpersonInfo());
                }
                intent.putExtra("AddMaterial", addMaterial);
                intent.putExtra("fromLoginPage", fromLoginPage);
                // Uses MSG_RESULT so the page's reply can be matched in onActivityResult.
                startActivityForResult(intent, MSG_RESULT);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera results are matched by request code alone, without checking resultCode. A null or
        // empty image path leaves the current image untouched.
        if (requestCode == IDCardCamera.TYPE_IDCARD_FRONT || requestCode == IDCardCamera.TYPE_IDCARD_BACK) {
            String filePath = IDCardCamera.getImagePath(data);
            if (!TextUtils.isEmpty(filePath)) {

                switch (requestCode) {
                    case IDCardCamera.TYPE_IDCARD_FRONT:
                        // The previous file is deleted before the new capture replaces it, so only
                        // one front image is kept.
                        if (idCard1 != null) idCard1.delete();
                        idCard1 = FileUtil.renameFile("法人身份证正面", true, new File(filePath));
                        Util.glideLoadFile(this, idCard1, ivIdCardOne, false);
                        ivCardOneClose.setVisibility(View.VISIBLE);
                        break;
                    case IDCardCamera.TYPE_IDCARD_BACK:
                        if (idCard2 != null) idCard2.delete();
                        idCard2 = FileUtil.renameFile("法人身份证反面", true, new File(filePath));
                        Util.glideLoadFile(this, idCard2, ivIdCardTwo, false);
                        ivCardTwoClose.setVisibility(View.VISIBLE);
                        break;
                }
            }
        } else {
            // In this branch, a RESULT_OK reply is treated as a picker result and read with
            // obtainMultipleResult.
            if (resultCode == RESULT_OK) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // An empty selection is ignored. Single selection is used here, and only the first
                // item is read.
                if (selectList.size() == 0) return;
                String path = selectList.get(0).getPath();
                File file = FileUtil.contentURL2File(path, this);
                if (file == null) {
                    ToastUtils.showToast(this, "该文件无法选择");
                    return;
                }

                // Picking the file that is already the license, or the one VerifyName2Activity
                // saved as its third path, is refused and changes nothing.
                if (businessLicense != null && file.getAbsolutePath().equals(businessLicense.getAbsolutePath())) {
                    ToastUtils.showToast(this, "该文件已选择");
                    return;
                }

                if (saveContactInfoBean != null && file.getAbsolutePath().equals(saveContactInfoBean.getPath3())) {
                    ToastUtils.showToast(this, "该文件已在下个页面选择");
                    return;
                }

                switch (requestCode) {
                    case MSG_CARD_THREE:
                        // The old license file is deleted before the renamed new file takes its
                        // place.
                        if (businessLicense != null) businessLicense.delete();
                        businessLicense = FileUtil.renameFile("营业执照", false, file);
                        Util.glideLoadFile(this, businessLicense, ivLicense, false);
                        ivCardThreeClose.setVisibility(View.VISIBLE);
                        break;
                }
            } else if (resultCode == 10567) {
                // data kept by the next page
                switch (requestCode) {
                    // Only a reply to the VerifyName2Activity request is stored; it is read as the
                    // Serializable extra "SaveData".
                    case MSG_RESULT:
                        saveContactInfoBean = (RequestUserDataPerfection.DataBean.ContactInfoBean) data.getSerializableExtra("SaveData");
                        break;
                    default:
                        break;
                }
            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed. From the login page, the confirmation opens LoginActivity and
        // finishes this screen; otherwise it just finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (fromLoginPage) {
                showMessageDialog(() -> {
                    openActivity(LoginActivity.class);
                    finish();
                }, "是否返回到登录页面");
            } else finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
