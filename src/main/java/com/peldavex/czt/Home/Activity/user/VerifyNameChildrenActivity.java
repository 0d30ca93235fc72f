/*
 * Collects a person's name, mobile number and 18-digit ID number, plus photos of the front and
 * back of an ID card, then runs a face step before uploading. init fills in the stored name and
 * mobile. Tapping a card image opens IDCardCamera, and onActivityResult keeps the returned photo
 * file. The confirm button checks the input and starts HomeActivity with request code MSG_FACE.
 * When that step returns RESULT_OK, CunZhengModel uploads both photos, and its replies reach
 * handler() as message codes.
 */
package com.peldavex.czt.Home.Activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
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
import com.peldavex.czt.Base.BaseActivity;
import com.peldavex.czt.Base.BaseApplication;
import com.peldavex.czt.Home.Activity.MainActivity;
import com.peldavex.czt.Home.Model.CunZhengModel;
import com.peldavex.czt.Login.Activity.LoginActivity;
import com.peldavex.czt.Login.Bean.LoginResponse;
import com.peldavex.czt.Login.Bean.ResponseLogout;
import com.peldavex.czt.R;
import com.peldavex.czt.Utils.DataUtil;
import com.peldavex.czt.Utils.ToastUtils;
import com.peldavex.czt.Utils.Util;
import com.peldavex.czt.baidu.idl.face.example.HomeActivity;
import com.wildma.idcardcamera.camera.IDCardCamera;
import com.wildma.idcardcamera.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VerifyNameChildrenActivity extends BaseActivity {
    @BindView(R.id.rv_title_icback)
    ImageView rvTitleIcback;
    @BindView(R.id.rv_title_tvtext)
    TextView rvTitleTvtext;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_id_card)
    EditText etIdCard;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.iv_id_card_one)
    ImageView ivIdCardOne;
    @BindView(R.id.iv_id_card_two)
    ImageView ivIdCardTwo;
    @BindView(R.id.btn_sure)
    Button btnSure;

    /**
     * Created in init with mHandler, so every upload and logout reply comes back through
     * handler(). onBackPressed and the title back icon both call it.
     */
    private CunZhengModel cunZhengModel;
    /**
     * Both files stay null until the camera returns a non-empty path, and the confirm button
     * refuses to go on while either one is null.
     */
    private File idCard1;
    private File idCard2;
    /**
     * These are read from the inputs at confirm time. onActivityResult reads them again for the
     * upload, and the success branch reads them again to store the ID number and name.
     */
    private String name;
    private String idCard;
    private String mobile;
    /**
     * The first two values are message codes sent to handler(). MSG_FACE is also the request code
     * for the face activity. onActivityResult checks MSG_FACE before the camera types, so a camera
     * type with the same value would be handled as a face result.
     */
    public static final int MSG_UPLOAD_SUCCESS = 3;
    public static final int MSG_UPLOAD_ERROR = 4;
    public static final int MSG_FACE = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_name_children);
        // Binding must happen before init, because init writes into the bound text views.
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the idcardcamera library's cache through its FileUtils when the activity is
        // destroyed.
        FileUtils.clearCache(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        cunZhengModel.logout();
    }

    private void init() {
        rvTitleTvtext.setText("资料完善");
        // Passing mHandler here is what routes the model's results into handler() below.
        cunZhengModel = new CunZhengModel(mHandler);
        LoginResponse.UserDataBean user = DataUtil.getUser(this);
        // Only a non-empty stored name or mobile is filled in. The ID number field always starts
        // empty.
        if (!TextUtils.isEmpty(user.getTrueName())) {
            etName.setText(user.getTrueName());
        }
        if (!TextUtils.isEmpty(user.getMobile())) {
            etMobile.setText(user.getMobile());
        }
    }

    @Override
    public void handler(Message msg) {
        switch (msg.what) {
            case MSG_UPLOAD_SUCCESS:
                // After a successful upload, status 4 and the submitted ID number and name are
                // saved. The loading dialog opened at confirm time is closed, MainActivity is
                // opened, and the activity finishes with RESULT_OK.
                DataUtil.saveStatus(4);
                DataUtil.saveIDcardAndName(idCard,name);

                dismissBLoadingDialog();
                openActivity(MainActivity.class);
                setResult(RESULT_OK);
                finish();
                break;
            case MSG_UPLOAD_ERROR:
                dismissBLoadingDialog();
                ToastUtils.showToast(this, msg.obj + "");
                break;

            // msg.obj is a ResponseLogout. A result of 1 clears the stored user and exits login;
            // any other result shows the server's message.
            case 4396: // logout response
                ResponseLogout responseLogout = (ResponseLogout) msg.obj;
                if (responseLogout.getResult() == 1) {
                    DataUtil.clearUser();
                    BaseApplication.context.exitLogin();
                    ToastUtils.showToast(this, "退出登录");
                } else {
                    ToastUtils.showToast(this, responseLogout.getMessage());
                }
                break;
            // msg.obj must be a String here, because it is cast before it is shown.
            case 4397: // toast message
                ToastUtils.showToast(this, (String) msg.obj);
                break;
        }
    }

    @OnClick({R.id.rv_title_icback, R.id.iv_id_card_one, R.id.iv_id_card_two, R.id.btn_sure})
    public void onViewClicked(View view) {
        // When Util.isClickAllowed() returns false, this click is dropped.
        if (!Util.isClickAllowed()){
            return;
        }
        switch (view.getId()) {
            case R.id.rv_title_icback:
                // The back icon asks for confirmation first; only then is a logout request sent.
                // Its reply arrives as code 4396.
                showMessageDialog(() -> cunZhengModel.logout(), "是否返回到登录页面");
                break;
            case R.id.iv_id_card_one://身份证信息
                // The camera type is also used as the request code, which onActivityResult uses to
                // tell the front photo from the back one.
                IDCardCamera.create(this).openCamera(IDCardCamera.TYPE_IDCARD_FRONT);
                break;
            case R.id.iv_id_card_two://身份证信息反面
                IDCardCamera.create(this).openCamera(IDCardCamera.TYPE_IDCARD_BACK);
                break;
            case R.id.btn_sure:
                // Checks run in a fixed order: name, mobile, empty ID number, 18-digit ID format,
                // front photo, back photo. The first one that fails shows a toast and returns. For
                // example, a name with an empty mobile number stops at the second check, before
                // the ID number is looked at.
                name = etName.getText().toString();
                idCard = etIdCard.getText().toString();
                mobile = etMobile.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showToast(this, "请输入姓名");
                    return;
                }
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtils.showToast(this, "请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(idCard)) {
                    ToastUtils.showToast(this, "请输入身份证号码");
                    return;
                }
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
                // The loading dialog stays open while HomeActivity runs. The upload result, or
                // result code 101002, closes it.
                showBLoadingDialog();
                Intent intent = new Intent(this, HomeActivity.class);
                intent.putExtra("IdCard", idCard);
                intent.putExtra("TrueName", name);
                // HomeActivity receives the ID number and name as extras. Its result arrives in
                // onActivityResult under MSG_FACE.
                startActivityForResult(intent, MSG_FACE);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the back key. The user goes to LoginActivity only after
            // confirming the dialog.
            showMessageDialog(() -> {
                openActivity(LoginActivity.class);
                finish();
            }, "是否返回到登录页面");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == MSG_FACE) {
            if (resultCode == RESULT_OK) {
                // The front photo goes into the list first and the back photo second. The upload
                // uses the name, ID number and mobile captured when confirm was pressed.
                List<File> files = new ArrayList<>();
                files.add(idCard1);
                Log.d("大小1:", "" + idCard1.length());
                files.add(idCard2);
                Log.d("大小2:", "" + idCard2.length());
                cunZhengModel.uploadIdcardBitmap(files, idCard, name, mobile);
            } else if (resultCode == 101002) {
                dismissBLoadingDialog();
            }
            // A face result never falls through to the camera handling below, whatever its result
            // code.
            return;
        }
        // Results from any other request are ignored.
        if (requestCode != IDCardCamera.TYPE_IDCARD_FRONT && requestCode != IDCardCamera.TYPE_IDCARD_BACK) {
            return;
        }
        String imagePath = IDCardCamera.getImagePath(data);
        // An empty path, such as when no photo was taken, keeps the earlier photo and preview as
        // they were.
        if (TextUtils.isEmpty(imagePath)) {
            return;
        }

        switch (requestCode) {
            case IDCardCamera.TYPE_IDCARD_FRONT:
                // A new capture replaces the earlier file, and glideLoadFile shows it as a preview
                // in the tapped image.
                idCard1 = new File(imagePath);
                Util.glideLoadFile(this, idCard1, ivIdCardOne, true);
                break;

            case IDCardCamera.TYPE_IDCARD_BACK:
                idCard2 = new File(imagePath);
                Util.glideLoadFile(this, idCard2, ivIdCardTwo, true);
                break;

        }
    }

}
