/*
 * Lets a user change their password and enforces that change when the screen is opened with the
 * isHome extra. onViewClicked checks the two inputs and sends them through cunZhengModel. Replies
 * arrive as Message objects in handler, which either opens ChangePasswordSuccessActivity or shows
 * an error toast. In isHome mode, leaving by the back icon or the back key shows a Message2Dialog
 * whose confirm action logs the user out. The two eye checkboxes switch each field between masked
 * and plain text.
 */
package com.peldavex.czt.Home.Activity.user;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.peldavex.czt.Base.BaseActivity;
import com.peldavex.czt.Base.BaseApplication;
import com.peldavex.czt.Home.Dialog.Message2Dialog;
import com.peldavex.czt.Home.Model.CunZhengModel;
import com.peldavex.czt.Login.Bean.ResponseLogout;
import com.peldavex.czt.R;
import com.peldavex.czt.Utils.DataUtil;
import com.peldavex.czt.Utils.ToastUtils;
import com.peldavex.czt.Utils.Util;

public class ChangePasswordActivity extends BaseActivity {
    @BindView(R.id.rv_title_icback)
    ImageView rvTitleIcback;
    @BindView(R.id.rv_title_tvtext)
    TextView rvTitleTvtext;
    @BindView(R.id.btn_sure)
    Button btnSure;
    @BindView(R.id.et_old_password)
    EditText etOldPassword;
    @BindView(R.id.et_new_password)
    EditText etNewPassword;
    @BindView(R.id.cb_eye)
    CheckBox cbEye;
    @BindView(R.id.rl_cb)
    RelativeLayout rlCb;
    @BindView(R.id.cb_eye2)
    CheckBox cbEye2;
    @BindView(R.id.rl_cb2)
    RelativeLayout rlCb2;

    private CunZhengModel cunZhengModel;
    /**
     * isHome comes from the launching Intent and defaults to false. When true, leaving this screen
     * ends the login session instead of just closing.
     */
    private boolean isHome;
    /**
     * The dialog is kept in a field only so onDestroy can dismiss it if it is still showing.
     */
    private Message2Dialog messageDialog;

    /**
     * Message codes that handler checks in msg.what, beside the 4396 and 4397 codes.
     */
    public static final int MSG_CHANGE_PWD_SUCCESS = 1;
    public static final int MSG_CHANGE_PWD_ERROR = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        isHome = getIntent().getBooleanExtra("isHome", false);
        // The model is given mHandler. handler below switches on the what code of each message it
        // receives.
        cunZhengModel = new CunZhengModel(mHandler);
        rvTitleTvtext.setText("修改密码");
        // Only the new-password field gets this DataUtil input rule; the old-password field is
        // left as typed.
        DataUtil.setEditTextInhibitInputSpace(etNewPassword);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // isAdded stops dismissing a dialog that was never shown. dismissAllowingStateLoss avoids
        // the exception that a normal dismiss raises after the state has been saved.
        if (messageDialog != null && messageDialog.isAdded()) {
            messageDialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public void handler(Message msg) {
        switch (msg.what) {
            // logout response
            case 4396:
                ResponseLogout responseLogout = (ResponseLogout) msg.obj;
                // A result of 1 clears the stored user and exits login. Any other result shows the
                // server's message and the user stays logged in.
                if (responseLogout.getResult() == 1) {
                    DataUtil.clearUser();
                    BaseApplication.context.exitLogin();
                    ToastUtils.showToast(this, "退出登录");
                } else {
                    ToastUtils.showToast(this, responseLogout.getMessage());
                }
                break;
            // network failure
            case 4397:
                ToastUtils.showToast(this, (String) msg.obj);
                break;
            case MSG_CHANGE_PWD_SUCCESS:
                // The loading dialog shown before the request is closed first. Finishing last
                // removes this screen, so going back from the success screen does not return here.
                dismissBLoadingDialog();
                openActivity(ChangePasswordSuccessActivity.class);
                DataUtil.saveChangePWD();
                finish();
                break;
            case MSG_CHANGE_PWD_ERROR:
                dismissBLoadingDialog();
                // Prepending "" turns msg.obj into text; a null obj is shown as the word "null".
                ToastUtils.showToast(this, "" + msg.obj);
                break;
        }
    }

    @OnCheckedChanged({R.id.cb_eye, R.id.cb_eye2})
    public void onCheckCahange(CompoundButton view, boolean isChecked) {
        switch (view.getId()) {
            case R.id.cb_eye:
                // Unchecked shows the password as plain text and checked masks it. In both cases
                // the cursor is placed at the end of the current text.
                if (!isChecked) {
                    etOldPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    etOldPassword.setSelection(etOldPassword.getText().toString().length());
                } else {
                    etOldPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    etOldPassword.setSelection(etOldPassword.getText().toString().length());
                }
                break;
            case R.id.cb_eye2:
                if (!isChecked) {
                    etNewPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    etNewPassword.setSelection(etNewPassword.getText().toString().length());
                } else {
                    etNewPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    etNewPassword.setSelection(etNewPassword.getText().toString().length());
                }
                break;
        }
    }

    @OnClick({R.id.rv_title_icback, R.id.btn_sure, R.id.rl_cb, R.id.rl_cb2})
    public void onViewClicked(View view) {
        if (!Util.isClickAllowed()) {
            return;
        }
        switch (view.getId()) {
            case R.id.rv_title_icback:
                if (isHome) {
                    // In isHome mode the back icon asks for confirmation and then calls
                    // cunZhengModel.logout. The reply is handled under code 4396 in handler.
                    messageDialog = new Message2Dialog(() -> {
                        cunZhengModel.logout();
                    }, "未修改初始密码,将强制退出登录");
                    messageDialog.show(getSupportFragmentManager(), "");
                } else {
                    finish();
                }
                break;
            case R.id.btn_sure:
                String oldPwd = etOldPassword.getText().toString();
                String newPwd = etNewPassword.getText().toString();
                // The checks run in order: old password empty, new password empty,
                // Util.checkPassword, then old equal to new. The first failure shows a toast and
                // returns before any request is sent. For example, the same strong password typed
                // in both fields passes checkPassword but stops at the equality check.
                if (TextUtils.isEmpty(oldPwd)) {
                    ToastUtils.showToast(this, "请输入旧密码");
                    return;
                }
                if (TextUtils.isEmpty(newPwd)) {
                    ToastUtils.showToast(this, "请输入新密码");
                    return;
                }

                if(!Util.checkPassword(newPwd)) {
                    ToastUtils.showToast(this, "新密码至少含8-18位且包含特殊字符/大小写字母/数字4种组合");
                    return;
                }
                if (oldPwd.equals(newPwd)) {
                    ToastUtils.showToast(this, "旧密码与新密码一致");
                    return;
                }

                // This loading dialog is dismissed only in the MSG_CHANGE_PWD_SUCCESS and
                // MSG_CHANGE_PWD_ERROR cases.
                showBLoadingDialog();
                cunZhengModel.changePassword(oldPwd, newPwd);
                break;
            case R.id.rl_cb:
                // performClick toggles the checkbox, which fires onCheckCahange, so tapping the
                // wider layout behaves like tapping the eye icon.
                cbEye.performClick();
                break;
            case R.id.rl_cb2:
                cbEye2.performClick();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In isHome mode the back key is consumed (returns true). Its dialog clears the stored
        // user and exits login directly, without calling cunZhengModel.logout. Any other key, or
        // non-isHome mode, goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && isHome) {
            messageDialog = new Message2Dialog(() -> {
                DataUtil.clearUser();
                BaseApplication.context.exitLogin();
            }, "未修改初始密码,将强制退出登录");
            messageDialog.show(getSupportFragmentManager(), "");
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
