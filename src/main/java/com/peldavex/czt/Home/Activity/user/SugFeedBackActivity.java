/*
 * Collects a feedback text and a mobile number, checks them, and passes them to
 * CunZhengModel.postFeedback while a loading dialog is shown. The model is built in init with the
 * activity's mHandler. handler reacts to messages whose what is MSG_SUCCESS or MSG_ERROR: on
 * success it hides the dialog, shows the message text and closes the screen; on error it hides the
 * dialog and shows the text but stays open, so the user can submit again. ButterKnife.bind has to
 * run after setContentView so the bound views exist before init uses them.
 */
package com.peldavex.czt.Home.Activity.user;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.peldavex.czt.Base.BaseActivity;
import com.peldavex.czt.Home.Model.CunZhengModel;
import com.peldavex.czt.R;
import com.peldavex.czt.Utils.ToastUtils;
import com.peldavex.czt.Utils.Util;

public class SugFeedBackActivity extends BaseActivity {

    @BindView(R.id.rv_title_tvtext)
    TextView rvTitleTvtext;
    @BindView(R.id.sug_content)
    EditText sugContent;

    @BindView(R.id.et_mobile)
    EditText etMobile;//电话
    /**
     * Created in init. The submit path calls it, so onViewClicked relies on init having run in
     * onCreate.
     */
    private CunZhengModel cunZhengModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sug_feed_back);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        cunZhengModel = new CunZhengModel(mHandler);
        rvTitleTvtext.setText("意见反馈");
    }


    /**
     * Message codes that handler switches on; it ignores any other what value.
     */
    public static final int MSG_SUCCESS = 1;//请求成功
    public static final int MSG_ERROR = 2;//请求失败

    @Override
    public void handler(Message msg) {
        switch (msg.what) {
            case MSG_SUCCESS:
                dismissBLoadingDialog();
                // msg.obj is turned into text by string concatenation, so a null obj shows as the
                // word null.
                ToastUtils.showToast(SugFeedBackActivity.this, msg.obj + "");
                finish();
                break;
            case MSG_ERROR:
                dismissBLoadingDialog();
                ToastUtils.showToast(SugFeedBackActivity.this, msg.obj + "");
                break;
         }
    }

    @OnClick({R.id.rv_title_icback, R.id.sug_submit_btn, R.id.rv_title_tvtext})
    public void onViewClicked(View view) {
        // The click is handled only when Util.isClickAllowed() returns true; otherwise it is dropped.
        if (!Util.isClickAllowed())
            return;

        switch (view.getId()) {
            case R.id.rv_title_tvtext:
                break;
            case R.id.rv_title_icback:
                finish();
                break;
            case R.id.sug_submit_btn:
                String content = sugContent.getText().toString();
                String mobile=etMobile.getText().toString();
                // The checks run in order: empty content, then empty mobile, then mobile format.
                // The first failure shows its toast and returns before any dialog is shown or any
                // request is made.
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showToast(SugFeedBackActivity.this, "请输入您的意见或建议");
                    return;
                }
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtils.showToast(SugFeedBackActivity.this, "请输入您的手机号码");
                    return;
                }
                if (!RegexUtils.isMobileExact(mobile)){
                    ToastUtils.showToast(SugFeedBackActivity.this, "请输入正确的手机号码");
                    return;
                }
                // The dialog is shown before posting. In this class only handler dismisses it, so
                // it stays up until a success or error message arrives.
                showBLoadingDialog();
                cunZhengModel.postFeedback(content,mobile);
                break;
        }
    }


}
