/*
 * Final step of the password reset: it reads the new and confirm password fields, checks that both
 * are filled, equal and accepted by Util.checkPassword, then shows a loading dialog and asks
 * LoginModel.forgetPassword to submit the new password for the user name carried in the "Data"
 * intent extra. LoginModel is built with mHandler and given two message codes, and handler()
 * switches on those same codes to close the dialog and then either open ForgetActivity4 or toast
 * the error text. Two eye checkboxes, also toggled by taps on their surrounding rows, switch each
 * field between masked and plain text.
 */
package com.peldavex.czt.Login.Activity;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.peldavex.czt.Base.BaseActivity;
import com.peldavex.czt.Login.Bean.ResponseFindPwdSendMsg;
import com.peldavex.czt.Login.Model.LoginModel;
import com.peldavex.czt.R;
import com.peldavex.czt.Utils.ToastUtils;
import com.peldavex.czt.Utils.Util;

public class ForgetActivity3 extends BaseActivity {

    @BindView(R.id.rv_title_icback)
    ImageView rvTitleIcback;
    @BindView(R.id.rv_title_tvtext)
    TextView rvTitleTvtext;
    @BindView(R.id.et_new_password)
    EditText etNewPassword;
    @BindView(R.id.layout1)
    LinearLayout layout1;
    @BindView(R.id.et_sure_password)
    EditText etSurePassword;
    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.cb_eye1)
    CheckBox cbEye1;
    @BindView(R.id.cb_eye2)
    CheckBox cbEye2;

    /**
     * Read only at submit time for getUserName(), with no null check, so the caller must supply
     * the "Data" extra.
     */
    private ResponseFindPwdSendMsg data;
    private LoginModel loginModel;
    /**
     * Passed to forgetPassword and matched in handler(); the two codes must stay distinct or
     * outcomes cannot be told apart.
     */
    private final int MSG_CHANGE_PASSWORD_SUCCESS = 1;
    private final int MSG_CHANGE_PASSWORD_ERROR = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget3);
        // Binding must come before init(), which writes to rvTitleTvtext.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        rvTitleTvtext.setText("设置密码");
        // The extra is keyed "Data" and cast to ResponseFindPwdSendMsg, so the launching screen
        // must put that type under that key.
        data = (ResponseFindPwdSendMsg) getIntent().getSerializableExtra("Data");
        loginModel = new LoginModel(mHandler);
    }

    @Override
    public void handler(Message msg) {
        switch (msg.what){
            case MSG_CHANGE_PASSWORD_SUCCESS:
                // Both outcomes close the dialog opened just before forgetPassword.
                dismissBLoadingDialog();
                // This screen is not finished here, so it stays below ForgetActivity4 in the back
                // stack.
                openActivity(ForgetActivity4.class);
                break;
            case MSG_CHANGE_PASSWORD_ERROR:
                dismissBLoadingDialog();
                // msg.obj is cast to String and shown as the error text.
                ToastUtils.showToast(this, (String) msg.obj);
                break;
        }
    }

    @OnClick({R.id.rv_title_icback, R.id.btn_send, R.id.rl_cb1, R.id.rl_cb2})
    public void onViewClicked(View view) {
        // Every click, including back, is dropped unless Util.isClickAllowed() returns true.
        if (!Util.isClickAllowed()) return;
        switch (view.getId()) {
            case R.id.rv_title_icback:
                finish();
                break;
            case R.id.btn_send:
                String password1 = etNewPassword.getText().toString();
                String password2 = etSurePassword.getText().toString();
                // Checks run in order and the first failure toasts and returns, so only one
                // message shows; e.g. "abc" and "abd" stop at the mismatch toast and never reach
                // the strength check.
                if(TextUtils.isEmpty(password1)){
                    ToastUtils.showToast(this, "请输入新密码");
                    return;
                }
                if(TextUtils.isEmpty(password2)){
                    ToastUtils.showToast(this, "请输入确认密码");
                    return;
                }
                if(!password1.equals(password2)){
                    ToastUtils.showToast(this, "两次输入的密码不一致");
                    return;
                }
                // password2 equals password1 at this point, so checking either one is the same.
                if(!Util.checkPassword(password2)){
                    ToastUtils.showToast(this, "新密码至少含8-18位且包含特殊字符/大小写字母/数字4种组合");
                    return;
                }
                showBLoadingDialog();
                // Passing the two codes lets handler() tell success from error.
                loginModel.forgetPassword("3", data.getUserName(), password2,"", MSG_CHANGE_PASSWORD_SUCCESS, MSG_CHANGE_PASSWORD_ERROR);
                break;
            case R.id.rl_cb1:
                // performClick toggles the checkbox, which fires onCheckCahange just like a direct
                // tap.
                cbEye1.performClick();
                break;
            case R.id.rl_cb2:
                cbEye2.performClick();
                break;
        }
    }

    @OnCheckedChanged({R.id.cb_eye1, R.id.cb_eye2})
    public void onCheckCahange(CompoundButton comButton, boolean isChecked) {
        switch (comButton.getId()) {
            case R.id.cb_eye1:
                // Unchecked means visible and checked means masked; after each switch the cursor
                // is placed back at the end of the text.
                if (!isChecked) {
                    // 显示为普通文本
                    etNewPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    etNewPassword.setSelection(etNewPassword.getText().toString().length());
                } else {
                    // 显示为密码形式
                    etNewPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    etNewPassword.setSelection(etNewPassword.getText().toString().length());
                }
                break;
            case R.id.cb_eye2:
                if (!isChecked) {
                    // 显示为普通文本
                    etSurePassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    etSurePassword.setSelection(etSurePassword.getText().toString().length());
                } else {
                    // 显示为密码形式
                    etSurePassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    etSurePassword.setSelection(etSurePassword.getText().toString().length());
                }
                break;
        }
    }
}
