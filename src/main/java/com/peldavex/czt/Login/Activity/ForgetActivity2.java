/*
 * Second password-recovery screen. It shows the mobile number the code went to, counts down 180
 * seconds before a resend is allowed, and checks the entered code. The Data extra from
 * ForgetActivity1 supplies the user name and the mobile number. A tap on tv_time resends through
 * LoginModel step "1" and restarts the countdown on success. Confirm sends step "2" and, on
 * success, opens ForgetActivity3 with the same data. LoginModel answers through handler using the
 * what-code passed to each call.
 */
package com.peldavex.czt.Login.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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

public class ForgetActivity2 extends BaseActivity {
    @BindView(R.id.rv_title_tvtext)
    TextView rvTitleTvtext;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_ems)
    EditText etEms;
    @BindView(R.id.tv_time)
    TextView tvTime;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget2);
        ButterKnife.bind(this);
        init();
    }

    private final int MSG_READ_TIME = 2;
    private final int MSG_SEND_ACCOUNT_SUCCESS = 3;
    private final int MSG_SEND_ACCOUNT_ERROR = 4;
    private final int MSG_SEND_CODE_SUCCESS = 5;
    private final int MSG_SEND_CODE_ERROR = 6;
    private final int time = 3 * 60;
    /**
     * Starts at the full 180 because a code was just sent from the previous screen; init posts the
     * first tick.
     */
    private int showTime = time;

    @Override
    public void handler(Message msg) {
        switch (msg.what) {
            // The first tick, after one second, shows 179. At 0 the text is enabled as a resend
            // link, recoloured, and no further tick is posted.
            case MSG_READ_TIME:
                showTime--;
                if (showTime == 0) {
                    tvTime.setEnabled(true);
                    tvTime.setText("重新获取验证码");
                    tvTime.setTextColor(getResources().getColor(R.color.title_background));
                    break;
                }
                tvTime.setEnabled(false);
                tvTime.setText(showTime + "秒后重新获取验证码");
                mHandler.sendEmptyMessageDelayed(MSG_READ_TIME, 1000);
                break;
            case MSG_SEND_ACCOUNT_SUCCESS:
                // A fresh send resets the count to 180 and greys out the text. The tick posted one
                // second later starts counting down again.
                showTime = time;
                tvTime.setEnabled(false);
                tvTime.setText(showTime + "秒后重新获取验证码");
                tvTime.setTextColor(Color.parseColor("#CACACA"));
                dismissBLoadingDialog();
                ToastUtils.showToast(ForgetActivity2.this, "获取验证码成功");
                mHandler.sendEmptyMessageDelayed(MSG_READ_TIME, 1000);
                break;
            case MSG_SEND_ACCOUNT_ERROR:
                dismissBLoadingDialog();
                ToastUtils.showToast(ForgetActivity2.this, msg.obj + "");
                break;
            case MSG_SEND_CODE_SUCCESS:
                dismissBLoadingDialog();
                Intent intent = new Intent(ForgetActivity2.this, ForgetActivity3.class);
                // Forwards the data received from the previous screen unchanged; the entered code
                // is not added.
                intent.putExtra("Data", data);
                startActivity(intent);
                break;
            case MSG_SEND_CODE_ERROR:
                dismissBLoadingDialog();
                ToastUtils.showToast(ForgetActivity2.this, msg.obj + "");
                break;
        }
    }

    private String code;
    private LoginModel loginModel;
    private ResponseFindPwdSendMsg data;

    private void init() {
        rvTitleTvtext.setText("找回密码");
        // Expects the Serializable under "Data" from ForgetActivity1. It must be present, because
        // getMobile is called on it at once.
        data = (ResponseFindPwdSendMsg) getIntent().getSerializableExtra("Data");
        tvPhone.setText("验证码已发送至 " + data.getMobile() + ":");
        mHandler.sendEmptyMessageDelayed(MSG_READ_TIME, 1000);
        loginModel = new LoginModel(mHandler);
    }

    @OnClick({R.id.rv_title_icback, R.id.btn_sure, R.id.tv_time})
    public void onViewClicked(View view) {
        if (!Util.isClickAllowed()) {
            return;
        }
        switch (view.getId()) {
            case R.id.rv_title_icback:
                finish();
                break;
            case R.id.btn_sure:
                code = etEms.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showToast(ForgetActivity2.this, "请输入验证码");
                    break;
                }
                showBLoadingDialog();
                // Step "2" sends the stored user name with the entered code. The result comes back
                // as MSG_SEND_CODE_SUCCESS or MSG_SEND_CODE_ERROR.
                loginModel.forgetPassword("2", data.getUserName(), "", code, MSG_SEND_CODE_SUCCESS, MSG_SEND_CODE_ERROR);
                break;
            // Asks for a new code. The text is disabled while the countdown runs, so it accepts
            // taps only once the count has reached 0.
            case R.id.tv_time:
                showBLoadingDialog();
                loginModel.forgetPassword("1", data.getUserName(), "", "", MSG_SEND_ACCOUNT_SUCCESS, MSG_SEND_ACCOUNT_ERROR);
                break;
        }
    }
}
