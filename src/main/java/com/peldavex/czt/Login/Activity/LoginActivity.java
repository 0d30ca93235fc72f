/*
 * Runs the login screen: it checks the typed account, password and on-screen code, asks LoginModel
 * to log in, and receives the outcome as a message in handler(). A successful response is held in
 * mLoginResponse while EnvScanDialog is shown. Confirming that dialog starts GuideActivity with
 * request code 1112, and only RESULT_OK from it lets loginSuccess save the user and route onward;
 * any other result closes this screen. On first start the privacy dialog must be accepted, and a
 * saved user whose verify value is 4 skips straight to MainActivity.
 */
package com.peldavex.czt.Login.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.peldavex.czt.Base.BaseActivity;
import com.peldavex.czt.Base.BaseApplication;
import com.peldavex.czt.Home.Activity.MainActivity;
import com.peldavex.czt.Home.Activity.user.VerifyName3Activity;
import com.peldavex.czt.Home.Activity.user.VerifyNameActivity;
import com.peldavex.czt.Home.Activity.user.VerifyNameChildrenActivity;
import com.peldavex.czt.Home.Dialog.EnvScanDialog;
import com.peldavex.czt.Home.Dialog.ReadPrivacyDialog;
import com.peldavex.czt.Login.Bean.LoginResponse;
import com.peldavex.czt.Login.Model.LoginModel;
import com.peldavex.czt.R;
import com.peldavex.czt.Utils.DataUtil;
import com.peldavex.czt.Utils.NumberUtil;
import com.peldavex.czt.Utils.ToastUtils;
import com.peldavex.czt.Utils.URLUtil;
import com.peldavex.czt.Utils.Util;
import com.peldavex.czt.services.Heart;

public class LoginActivity extends BaseActivity implements ReadPrivacyDialog.IClick, EnvScanDialog.OnButtonClickListener {
    /**
     * Codes handled in handler(); MSG_CHILDREN is used instead as the request code for the
     * child-account verification screen.
     */
    public static final int MSG_LOGIN_SUCCESS = 4;//登录成功
    public static final int MSG_LOGIN_ERROR = 5;//登录失败
    public static final int MSG_CHILDREN = 6;//子账号登录成功
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.cb_eye)
    CheckBox cbEye;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_verify)
    Button tvVerify;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.tv_privacy)
    TextView tvPrivacy;
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;
    @BindView(R.id.login_submit_btn)
    Button loginSubmitBtn;
    @BindView(R.id.view_line1)
    View viewLine1;
    @BindView(R.id.view_line2)
    View viewLine2;
    @BindView(R.id.view_line3)
    View viewLine3;

    /**
     * Built in init with mHandler, through which login outcomes reach handler().
     */
    private LoginModel loginModel;
    /**
     * Set on login success and held until GuideActivity returns; loginSuccess is only called with
     * it when it is non-null.
     */
    private LoginResponse mLoginResponse;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isPading = false;
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }

    private void init() {
        loginModel = new LoginModel(mHandler);
        if (!TextUtils.isEmpty(DataUtil.getLastUserName(this))) {
            etAccount.setText(DataUtil.getLastUserName(this));
            etAccount.setSelection(etAccount.getText().toString().length());
        }
        // Clears every entry in the "CZT" preferences file each time this screen is created, after
        // the last user name has been read.
        SPUtils.getInstance("CZT",MODE_PRIVATE).clear();
        // With the privacy flag set and a verify value of 4 the screen is skipped; with the flag
        // set and any other value the form stays. Without the flag the privacy dialog is shown:
        // clikSure sets the flag and clickCancel closes the screen.
        if (DataUtil.getIsRead()) {
            //已阅读隐私政策且已认证时直接进入首页
            if (DataUtil.isVerify(this)==4){
                BaseApplication.userDataBean = DataUtil.getUser(this);
                //跳转
                openActivity(MainActivity.class);
                finish();
            }
        } else {
            //阅读app隐私政策后点击确定
            ReadPrivacyDialog privacyDialog = new ReadPrivacyDialog(this);
            privacyDialog.show(getSupportFragmentManager(), "");
        }

        // Each field's underline takes the title colour on focus and the down_line colour when
        // focus leaves; the three listeners differ only in field and line.
        etAccount.setOnFocusChangeListener((v,hasFocus)->{
            if(hasFocus){
                viewLine1.setBackgroundColor(getResources().getColor(R.color.title_background));
            }else{
                viewLine1.setBackgroundColor(getResources().getColor(R.color.down_line));
            }
        });

        etPassword.setOnFocusChangeListener((v,hasFocus)->{
            if(hasFocus){
                viewLine2.setBackgroundColor(getResources().getColor(R.color.title_background));
            }else{
                viewLine2.setBackgroundColor(getResources().getColor(R.color.down_line));
            }
        });

        etCode.setOnFocusChangeListener((v,hasFocus)->{
            if(hasFocus){
                viewLine3.setBackgroundColor(getResources().getColor(R.color.title_background));
            }else{
                viewLine3.setBackgroundColor(getResources().getColor(R.color.down_line));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A fresh code is shown on every resume, so a code typed before leaving the screen no
        // longer matches.
        tvVerify.setText(NumberUtil.getRandomInt());

    }

    @Override
    public void handler(Message msg) {
        // Only the two login outcomes are handled; any other code is ignored.
        switch (msg.what) {
            case MSG_LOGIN_SUCCESS:
            case MSG_LOGIN_ERROR:
                dismissBLoadingDialog();
                // On failure the typed code is cleared and a new one shown, so each retry needs
                // the new code; concatenating with "" turns a null msg.obj into the text "null".
                if (msg.what == MSG_LOGIN_ERROR) {
                    etCode.setText("");
                    tvVerify.setText(NumberUtil.getRandomInt());
                    ToastUtils.showToast(this, msg.obj + "");
                } else {
                    // The response is held, not used, because the environment check must pass
                    // first; see request code 1112 in onActivityResult.
                    mLoginResponse = (LoginResponse)msg.obj;
                    checkEnv();
                }
                break;
        }
    }

    private void loginSuccess(LoginResponse response) {
        Log.d("身份：", "handler: ***");

        // Child accounts route by verifyName, others by status: 4 opens MainActivity, 1 opens
        // VerifyName3Activity, 3 opens VerifyNameActivity with AddMaterial true, and anything else
        // opens it with AddMaterial false. Only the paths that open MainActivity finish this
        // screen.
        int status = response.getUserData().getStatus();
        boolean isChildUser = response.getUserData().getIsChildUser();
        boolean verifyName = response.getUserData().getVerifyName();

        BaseApplication.userDataBean = response.getUserData();
        etCode.setText("");
        etPassword.setText("");
        if (isChildUser) {//子账号
            if (verifyName) {
                DataUtil.saveUser(this, response);
                DataUtil.saveStatus(4);
                ToastUtils.showToast(this, "登录成功");
                Heart.getInstance().start();
                openActivity(MainActivity.class);
                finish();
            } else {
                // The saved user carries status 0 instead of the server value; the child screen is
                // started for result so that its RESULT_OK closes this screen.
                response.getUserData().setStatus(0);
                DataUtil.saveUser(this, response);
                Heart.getInstance().start();
                ToastUtils.showToast(this, "请先完善资料");
                Intent intent = new Intent(this, VerifyNameChildrenActivity.class);
                startActivityForResult(intent, MSG_CHILDREN);
            }

        } else {
            // Saved, and Heart started, before the status branch, so every non-child path has a
            // stored user even when it stays on a verification screen.
            DataUtil.saveUser(this, response);
            Heart.getInstance().start();
            if (status == 4) {
                ToastUtils.showToast(this, "登录成功");
                openActivity(MainActivity.class);
                finish();
            } else if (status == 1) {
                openActivity(VerifyName3Activity.class);

            } else if (status == 3) {
                Intent intent = new Intent(this, VerifyNameActivity.class);
                intent.putExtra("Remark", response.getUserData().getRemark());
                intent.putExtra("AddMaterial", true);
                intent.putExtra("fromLoginPage", true);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, VerifyNameActivity.class);
                intent.putExtra("Remark", response.getUserData().getRemark());
                intent.putExtra("AddMaterial", false);
                intent.putExtra("fromLoginPage", true);
                startActivity(intent);
            }
        }
    }

    private void checkEnv(){
        EnvScanDialog envScanDialog = new EnvScanDialog(this);
        envScanDialog.show(getSupportFragmentManager(), "E");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case MSG_CHILDREN:
                if (resultCode == RESULT_OK) {
                    finish();
                }
                break;
            // Any result from GuideActivity other than RESULT_OK, such as RESULT_CANCELED from its
            // risk dialog, closes the login screen, and so does a missing response.
            case 1112:
                if(resultCode == RESULT_OK && mLoginResponse != null) {
                    loginSuccess(mLoginResponse);
                } else {
                    finish();
                }
        }
    }

    @OnCheckedChanged(R.id.cb_eye)
    public void onCheckCahange(CompoundButton buttonView, boolean isChecked) {
        // Unchecked shows the password as plain text and checked masks it; the selection is set to
        // the end again after the swap.
        if (buttonView.getId() == R.id.cb_eye) {
            if (!isChecked) {
                etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                etPassword.setSelection(etPassword.getText().toString().length());
            } else {
                etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                etPassword.setSelection(etPassword.getText().toString().length());

            }
        }
    }

    @OnClick({R.id.login_submit_btn, R.id.tv_forget, R.id.tv_verify, R.id.tv_agreement, R.id.tv_privacy, R.id.rl_cb})
    public void onViewClicked(View view) {

        // When isClickAllowed() returns false the click is dropped, and that applies to every view in
        // this handler.
        if (!Util.isClickAllowed()) {
            return;
        }
        switch (view.getId()) {
            case R.id.rl_cb:
                // The rl_cb row forwards its click to cbEye, which toggles it and so fires
                // onCheckCahange.
                cbEye.performClick();

                break;

            case R.id.tv_agreement:
                //使用协议
                openShowActivity(5, URLUtil.agreement_Url, "使用协议");
                break;
            case R.id.tv_privacy:
                //隐私政策
                openShowActivity(5, URLUtil.privacy_Url, "隐私政策");
                break;
            case R.id.tv_verify:
                tvVerify.setText(NumberUtil.getRandomInt());
                break;
            case R.id.login_submit_btn:
                //登录
                String username = etAccount.getText().toString();
                String password = etPassword.getText().toString();
                String code = etCode.getText().toString();
                // Checks stop at the first failure in this order: account, password, code present,
                // code equal to tvVerify's text, agreement ticked. Example: with "4821" shown,
                // typing "4822" gives the mismatch toast and login is never called.
                if (TextUtils.isEmpty(username)) {
                    ToastUtils.showToast(this, "请输入账号");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    ToastUtils.showToast(this, "请输入密码");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showToast(this, "请输入验证码");
                    return;
                }
                if (!code.equals(tvVerify.getText().toString())) {
                    ToastUtils.showToast(this, "验证码错误");
                    return;
                }
                if (!cbAgree.isChecked()) {
                    ToastUtils.showToast(this, "请勾选同意使用协议");
                    return;
                }
                // This loading dialog is dismissed in handler() for either outcome.
                showBLoadingDialog();
                loginModel.login(username, password, code);
                break;

            case R.id.tv_forget:
                openActivity(ForgetActivity1.class);
                break;
        }
    }

    @Override
    public void clikSure() {
        // Storing the flag means later starts skip the privacy dialog.
        DataUtil.saveIsRead(true);
    }

    @Override
    public void clickCancel() {
        finish();
    }

    @Override
    public void onConfirm() {
        // The device check's outcome comes back in onActivityResult under request code 1112.
        Intent intent = new Intent(this, GuideActivity.class);
        startActivityForResult(intent, 1112);
    }

    @Override
    public void onCancel() {
        // Dismissing the scan dialog leaves the user on the form with a new code, so the code
        // typed earlier no longer matches.
        tvVerify.setText(NumberUtil.getRandomInt());
    }
}
