/*
 * Back closes this screen, the agreement text opens FaceHomeAgreementActivity, and the start
 * button hands off to the liveness flow; taps that Util.isClickAllowed rejects are dropped before
 * the switch. After a liveness attempt this screen never shows again, because any result for its
 * request code makes it finish.
 */
package com.peldavex.czt.baidu.idl.face.example;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.peldavex.czt.Base.BaseActivity;
import com.peldavex.czt.R;
import com.peldavex.czt.Utils.Util;

/**
 * 人脸核验首页. The start button runs FaceLivenessExpActivity with every extra this screen was
 * started with, and its result code and data go back to this screen's caller unchanged.
 */
public class HomeActivity extends BaseActivity {

    /**
     * Request code that onActivityResult matches to recognise the liveness screen's answer.
     */
    private static final int MSG_FACE_LIVENESS = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_home);
        findViewById(R.id.face_home_back).setOnClickListener(this::onViewClicked);
        findViewById(R.id.btn_face_start).setOnClickListener(this::onViewClicked);
        findViewById(R.id.tv_face_agreement).setOnClickListener(this::onViewClicked);
    }

    public void onViewClicked(View view) {
        if (!Util.isClickAllowed()) return;
        switch (view.getId()) {
            case R.id.face_home_back:
                finish();
                break;
            case R.id.btn_face_start:
                Intent intent = new Intent(this, FaceLivenessExpActivity.class);
                // Copies every extra of the intent that started this screen, so the liveness
                // screen receives the same parameters this screen's caller supplied.
                intent.putExtras(getIntent());
                startActivityForResult(intent, MSG_FACE_LIVENESS);
                break;
            case R.id.tv_face_agreement:
                openActivity(FaceHomeAgreementActivity.class);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code, including a cancel with null data, is forwarded before finishing, so
        // the caller always learns how the attempt ended.
        if (requestCode == MSG_FACE_LIVENESS) {
            setResult(resultCode, data);
            finish();
        }
    }

    @Override
    public void handler(Message msg) {

    }
}
