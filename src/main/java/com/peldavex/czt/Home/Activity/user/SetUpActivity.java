/*
 * Runs the settings screen. It shows the app version, keeps a Wi-Fi-only upload switch in step
 * with both stored data and BaseApplication.isWifeUpdate, and routes taps to password change,
 * update check or a logout confirmation. Logout is asynchronous: the dialog callback asks
 * CunZhengModel, built with mHandler, to log out, and handler reads the outcome from a Message. A
 * result of 1 clears the saved user and calls exitLogin; any other result or a failure only shows
 * a toast.
 */
package com.peldavex.czt.Home.Activity.user;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.peldavex.czt.Base.BaseActivity;
import com.peldavex.czt.Base.BaseApplication;
import com.peldavex.czt.Home.Dialog.Message2Dialog;
import com.peldavex.czt.Home.Model.CunZhengModel;
import com.peldavex.czt.Login.Bean.ResponseLogout;
import com.peldavex.czt.R;
import com.peldavex.czt.Utils.DataUtil;
import com.peldavex.czt.Utils.ToastUtils;
import com.peldavex.czt.Utils.Util;

/**
 * 设置：修改密码、仅WIFI下上传、检查更新、退出登录
 */
public class SetUpActivity extends BaseActivity {

    private CunZhengModel cunZhengModel;

    /**
     * Kept only so onDestroy can close a dialog that is still showing; it is replaced on each
     * logout tap.
     */
    private Message2Dialog messageDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_up);
        init();
    }

    private void init() {
        cunZhengModel = new CunZhengModel(mHandler);
        ((TextView) findViewById(R.id.rv_title_tvtext)).setText("设置");
        ((TextView) findViewById(R.id.tv_version)).setText("当前版本 " + AppUtils.getAppVersionName());
        CompoundButton switchWifi = findViewById(R.id.switch_wifi);
        // The switch starts from the in-memory flag, not from storage directly.
        switchWifi.setChecked(BaseApplication.isWifeUpdate);
        switchWifi.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Saved for the next start and applied at once to the upload checks that read the flag.
            DataUtil.saveWifeUpdate(isChecked);
            BaseApplication.isWifeUpdate = isChecked;
        });
        findViewById(R.id.rv_title_icback).setOnClickListener(this::onViewClicked);
        findViewById(R.id.change_password_layout).setOnClickListener(this::onViewClicked);
        findViewById(R.id.check_update_layout).setOnClickListener(this::onViewClicked);
        findViewById(R.id.btn_logout).setOnClickListener(this::onViewClicked);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // isAdded skips a dialog that was never shown or is already closed;
        // dismissAllowingStateLoss avoids the exception a normal dismiss can throw after state has
        // been saved.
        if (messageDialog != null && messageDialog.isAdded()) {
            messageDialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public void handler(Message msg) {
        // Codes other than the two below are ignored.
        switch (msg.what) {
            // logout response
            case 4396:
                // msg.obj is cast without a check, so this code must only carry a ResponseLogout.
                ResponseLogout responseLogout = (ResponseLogout) msg.obj;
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
        }
    }

    private void onViewClicked(View view) {
        if (!Util.isClickAllowed()) {
            return;
        }
        switch (view.getId()) {
            case R.id.rv_title_icback:
                finish();
                break;
            case R.id.change_password_layout:
                openActivity(ChangePasswordActivity.class);
                break;
            case R.id.check_update_layout:
                checkVersion(true, true);
                break;
            case R.id.btn_logout:
                // The tap only creates and shows the dialog; logout is requested later from the
                // callback passed in, never on this tap.
                messageDialog = new Message2Dialog(() -> cunZhengModel.logout(), "确定退出登录吗?");
                messageDialog.show(getSupportFragmentManager(), "");
                break;
        }
    }
}
