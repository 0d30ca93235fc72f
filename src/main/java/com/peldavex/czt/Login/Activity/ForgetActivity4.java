/*
 * Confirmation screen shown after a successful reset: the title back icon, the sure button and the
 * hardware Back key all open LoginActivity and finish this screen. handler() is empty because this
 * screen sends no messages.
 */
package com.peldavex.czt.Login.Activity;

import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peldavex.czt.Base.BaseActivity;
import com.peldavex.czt.R;
import com.peldavex.czt.Utils.Util;

public class ForgetActivity4 extends BaseActivity {

    @BindView(R.id.rv_title_icback)
    ImageView rvTitleIcback;
    @BindView(R.id.rv_title_tvtext)
    TextView rvTitleTvtext;
    @BindView(R.id.iv_ok)
    ImageView ivOk;
    @BindView(R.id.btn_sure)
    Button btnSure;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget4);
        ButterKnife.bind(this);
    }

    @Override
    public void handler(Message msg) {

    }

    @OnClick({R.id.rv_title_icback, R.id.btn_sure})
    public void onViewClicked(View view) {
        // The toolbar and button paths are gated by Util.isClickAllowed(), while the Back key path
        // below is not.
        if (!Util.isClickAllowed()) return;
        switch (view.getId()) {
            case R.id.rv_title_icback:
            case R.id.btn_sure:
                openActivity(LoginActivity.class);
                finish();
                break;
        }
    }

    //监听Back键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes Back so the default handling does not also run; other keys go to
        // the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            openActivity(LoginActivity.class);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
