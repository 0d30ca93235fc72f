/*
 * Confirms that a password change succeeded. It sets the title, ignores messages, and closes when
 * either the confirm button or the back icon is tapped.
 */
package com.peldavex.czt.Home.Activity.user;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peldavex.czt.Base.BaseActivity;
import com.peldavex.czt.R;
import com.peldavex.czt.Utils.Util;

public class ChangePasswordSuccessActivity extends BaseActivity {
    @BindView(R.id.rv_title_tvtext)
    TextView rvTitleTvtext;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password_success);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        rvTitleTvtext.setText("修改密码");
    }

    @Override
    public void handler(Message msg) {

    }

    @OnClick({R.id.btn_sure, R.id.rv_title_icback})
    public void onViewClicked(View view) {
        if (!Util.isClickAllowed()) {
            return;
        }
        // Both ids share one case, so confirming and going back behave the same and just finish
        // this screen.
        switch (view.getId()) {
            case R.id.btn_sure:
            case R.id.rv_title_icback:
                finish();
                break;
        }
    }
}
