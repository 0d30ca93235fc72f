package com.peldavex.czt.baidu.idl.face.example;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.FaceStatusNewEnum;
import com.baidu.idl.face.platform.ILivenessStrategyCallback;
import com.baidu.idl.face.platform.model.ImageInfo;
import com.peldavex.czt.Base.BaseActivity;
import com.peldavex.czt.R;

import java.util.HashMap;

/**
 * 活体检测. While the screen is resumed and not yet completed, the face SDK's liveness check runs
 * and reports through onLivenessCompletion, which subclasses override to use the images.
 */
public abstract class FaceLivenessActivity extends BaseActivity implements ILivenessStrategyCallback {

    // 遮罩, shown by subclasses while detection waits
    protected View mViewBg;
    // Set once the check completes with OK; no check starts after that
    protected boolean mIsCompletion;
    private TextView mTipView;
    private final Runnable mLivenessCheck = () -> FaceSDKManager.getInstance().detectLiveness(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_liveness);
        mViewBg = findViewById(R.id.liveness_bg);
        mTipView = findViewById(R.id.liveness_tip);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!mIsCompletion) {
            // Gives the user a moment to face the camera.
            mHandler.postDelayed(mLivenessCheck, 1500);
        }
    }

    @Override
    protected void onPause() {
        mHandler.removeCallbacks(mLivenessCheck);
        super.onPause();
    }

    @Override
    public void onLivenessCompletion(FaceStatusNewEnum status, String message, HashMap<String, ImageInfo> base64ImageMap,
                                     HashMap<String, ImageInfo> base64ImageMaxMap, int currentLivenessCount) {
        if (status == FaceStatusNewEnum.OK) {
            mIsCompletion = true;
        }
        mTipView.setText(message);
    }
}
