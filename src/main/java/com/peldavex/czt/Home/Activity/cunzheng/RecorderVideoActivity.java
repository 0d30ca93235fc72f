/*
 * Records a video through CameraUtils into the path passed as the "Path" extra. The button toggles
 * recordState between idle and recording: starting hides the camera switch and begins a one-second
 * tick in handler, and stopping calls stopRecord and finishes with RESULT_OK. Leaving the screen
 * mid-recording or reaching 30 minutes ends the recording the same way, while cancel finishes with
 * RESULT_FIRST_USER.
 */
package com.peldavex.czt.Home.Activity.cunzheng;

import android.os.Bundle;
import android.os.Message;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peldavex.czt.Base.BaseActivity;
import com.peldavex.czt.R;
import com.peldavex.czt.Utils.CameraUtils;
import com.peldavex.czt.Utils.ToastUtils;
import com.peldavex.czt.Utils.Util;

public class RecorderVideoActivity extends BaseActivity {

    @BindView(R.id.surfaceView)
    SurfaceView surfaceView;
    @BindView(R.id.iv_reverse)
    ImageView ivReverse;
    @BindView(R.id.btn)
    ImageView btn;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_seconds)
    TextView tvSeconds;

    private CameraUtils cameraUtils;
    /**
     * 0 默认状态        1录制中状态
     */
    int recordState = 0;

    private String path;

    private final int MSG_SECONDS = 1;

    private int seconds = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recorder_video);
        ButterKnife.bind(this);
        init();
    }

    private void init(){

        path = getIntent().getStringExtra("Path");

        //初始化摄像头
        cameraUtils = new CameraUtils();
        cameraUtils.create(surfaceView,this);
    }

    @Override
    protected void onResume() {

        super.onResume();
    }

    @Override
    protected void onPause() {

        // Pausing while recording keeps the take instead of dropping it: stop, RESULT_OK, then
        // finish.
        if(recordState == 1){
            recordState = 0;

            ToastUtils.showToast(this,"结束录制");

            cameraUtils.stopRecord();

            setResult(RESULT_OK);

            finish();
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // CameraUtils gets its stop and destroy calls after the activity's own lifecycle step.
        cameraUtils.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cameraUtils.destroy();
    }

    @Override
    public void handler(Message msg) {

        if (msg.what == MSG_SECONDS){
            ++seconds;

            //限制录像时间 30分钟
            if (seconds == 30*60){
                recordState = 0;
                ToastUtils.showToast(this,"达到录像上限时间,结束录制");
                cameraUtils.stopRecord();

                setResult(RESULT_OK);
                finish();
            }
            tvSeconds.setText(Util.secToTime(seconds));
            mHandler.sendEmptyMessageDelayed(MSG_SECONDS,1000);
        }
    }

    @OnClick({R.id.iv_reverse, R.id.btn, R.id.tv_cancel})
    public void onViewClicked(View view) {
        if (!Util.isClickAllowed())return;
        switch (view.getId()) {
            case R.id.iv_reverse: //切换摄像头
                cameraUtils.changeCamera();
                break;
            case R.id.btn:
                if(recordState==0){
                    recordState = 1;
                    ivReverse.setVisibility(View.GONE);
                    ToastUtils.showToast(this,"开始录制");
                    cameraUtils.startRecord(path);

                    // The first tick lands one second after start and shows 1.
                    mHandler.sendEmptyMessageDelayed(MSG_SECONDS,1000);
                    btn.setImageResource(R.mipmap.icon_stop);
                }else if(recordState == 1){
                    ToastUtils.showToast(this,"结束录制");
                    cameraUtils.stopRecord();
                    recordState = 0;
                    setResult(RESULT_OK);
                    finish();
                }
                break;
            case R.id.tv_cancel: //取消
                ToastUtils.showToast(this,"取消录制");
                // RESULT_FIRST_USER lets the caller tell a cancel apart from a saved recording,
                // which returns RESULT_OK.
                setResult(RESULT_FIRST_USER);
                finish();
                break;
        }
    }
}
