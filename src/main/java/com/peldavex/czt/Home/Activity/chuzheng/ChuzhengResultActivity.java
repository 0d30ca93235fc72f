/*
 * Shows the result screen after a certificate application and broadcasts an action during set-up
 * so the main screen can switch tabs and reload; both back controls just finish it.
 */
package com.peldavex.czt.Home.Activity.chuzheng;

import android.os.Bundle;
import android.os.Message;
import android.widget.TextView;

import com.peldavex.czt.Base.BaseActivity;
import com.peldavex.czt.Base.BaseApplication;
import com.peldavex.czt.R;
import com.peldavex.czt.Utils.Util;

/**
 * 出证申请提交成功页：通知首页切到出证列表并刷新
 */
public class ChuzhengResultActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chuzheng_result);
        // init runs on every onCreate, so a recreated activity sends the broadcast again.
        init();
    }

    private void init() {
        ((TextView) findViewById(R.id.rv_title_tvtext)).setText("申请出证");
        findViewById(R.id.rv_title_icback).setOnClickListener(v -> finish());
        findViewById(R.id.btn_back_home).setOnClickListener(v -> {
            // Unlike the title arrow, this button finishes only when Util.isClickAllowed agrees.
            if (Util.isClickAllowed()) finish();
        });
        // MainActivity switches to the 出证 tab and reloads the certificate and file lists.
        BaseApplication.sendBroadCastReceiver("com.peldavex.czt.action.ChuZheng2Main");
    }

    @Override
    public void handler(Message msg) {

    }
}
