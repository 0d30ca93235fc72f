/*
 * Shows the help-and-feedback menu. The title arrow closes the screen and two rows open the user
 * manual and feedback screens, all through one click method that first asks Util.isClickAllowed.
 */
package com.peldavex.czt.Home.Activity.user;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.peldavex.czt.Base.BaseActivity;
import com.peldavex.czt.R;
import com.peldavex.czt.Utils.Util;

/**
 * 帮助与反馈：进入操作手册或意见反馈
 */
public class HelpFeedBackActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_feedback);
        init();
    }

    private void init() {
        ((TextView) findViewById(R.id.rv_title_tvtext)).setText("帮助与反馈");
        // Method references route all three views through one handler that branches on the view
        // id.
        findViewById(R.id.rv_title_icback).setOnClickListener(this::onViewClicked);
        findViewById(R.id.user_manual_layout).setOnClickListener(this::onViewClicked);
        findViewById(R.id.feedback_layout).setOnClickListener(this::onViewClicked);
    }

    @Override
    public void handler(Message msg) {

    }

    private void onViewClicked(View view) {
        // A refused click is dropped before the id is examined, so even the back arrow can be
        // ignored.
        if (!Util.isClickAllowed()) {
            return;
        }
        switch (view.getId()) {
            case R.id.rv_title_icback:
                finish();
                break;
            case R.id.user_manual_layout:
                openActivity(UserManualActivity.class);
                break;
            case R.id.feedback_layout:
                openActivity(SugFeedBackActivity.class);
                break;
        }
    }
}
