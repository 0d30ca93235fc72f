/*
 * First password-recovery screen. It takes an account name and asks LoginModel to send a
 * verification code (step "1"). On success it opens ForgetActivity2 with the response and the user
 * name. LoginModel answers through mHandler with the success or error what-code passed to it, and
 * handler dispatches on these. A 180-second countdown started on success makes later taps here
 * show the wait instead of sending again.
 */
package com.peldavex.czt.Login.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peldavex.czt.Base.BaseActivity;
import com.peldavex.czt.Login.Bean.ResponseFindPwdSendMsg;
import com.peldavex.czt.Login.Model.LoginModel;
import com.peldavex.czt.R;
import com.peldavex.czt.Utils.ToastUtils;
import com.peldavex.czt.Utils.Util;

public class ForgetActivity1 extends BaseActivity {
    @BindView(R.id.rv_title_icback)
    ImageView rvTitleIcback;
    @BindView(R.id.rv_title_tvtext)
    TextView rvTitleTvtext;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.btn_send)
    Button btnSend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        rvTitleTvtext.setText("找回密码");
        // The model posts its results to this activity's mHandler, so results arrive in handler.
        loginModel = new LoginModel(mHandler);
    }

    private final int MSG_SEND_ACCOUNT_SUCCESS = 1;
    private final int MSG_SEND_ACCOUNT_ERROR = 2;
    private final int MSG_READ_TIME = 3;
    /**
     * Countdown length in seconds: 3 * 60 = 180.
     */
    private final int time = 3 * 60;
    /**
     * Seconds left before another code may be requested; 0 means a request is allowed.
     */
    private int showTime = 0;
    private String userName;

    @Override
    public void handler(Message msg) {
        switch (msg.what) {
            case MSG_SEND_ACCOUNT_SUCCESS:
                dismissBLoadingDialog();
                ToastUtils.showToast(ForgetActivity1.this, "获取验证码成功");
                Intent intent = new Intent(ForgetActivity1.this, ForgetActivity2.class);
                // msg.obj carries the response. The user name is added so ForgetActivity2 can send
                // it with steps "1" and "2".
                ResponseFindPwdSendMsg data = (ResponseFindPwdSendMsg) msg.obj;
                data.setUserName(userName);
                intent.putExtra("Data", data);
                startActivity(intent);
                // The countdown starts only after a successful send. A second tap on send within
                // 180 seconds then shows the remaining wait.
                showTime = time;
                mHandler.sendEmptyMessageDelayed(MSG_READ_TIME, 1000);
                break;
            case MSG_SEND_ACCOUNT_ERROR:
                dismissBLoadingDialog();
                ToastUtils.showToast(ForgetActivity1.this, msg.obj + "");
                break;
            case MSG_READ_TIME:
                // Each tick subtracts one second. At 0 no further tick is posted, which ends the
                // chain and allows sending again; from 180 this takes 180 ticks.
                showTime--;
                if (showTime == 0) {
                    return;
                }
                mHandler.sendEmptyMessageDelayed(MSG_READ_TIME, 1000);
                break;
        }
    }

    private LoginModel loginModel;

    @OnClick({R.id.rv_title_icback, R.id.btn_send})
    public void onViewClicked(View view) {
        // Ignores the tap when Util.isClickAllowed refuses it.
        if (!Util.isClickAllowed()) {
            return;
        }
        switch (view.getId()) {
            case R.id.rv_title_icback:
                finish();
                break;
            case R.id.btn_send:
                userName = etAccount.getText().toString();
                if (TextUtils.isEmpty(userName)) {
                    ToastUtils.showToast(this, "请输入您的账号");
                    break;
                }
                if (showTime == 0) {
                    showBLoadingDialog();
                    // Step "1" with empty third and fourth arguments. The result arrives as
                    // MSG_SEND_ACCOUNT_SUCCESS or MSG_SEND_ACCOUNT_ERROR.
                    loginModel.forgetPassword("1", userName, "", "", MSG_SEND_ACCOUNT_SUCCESS, MSG_SEND_ACCOUNT_ERROR);
                } else {
                    ToastUtils.showToast(this, showTime + "秒后可重新获取验证码");
                }
                break;
        }
    }
}
