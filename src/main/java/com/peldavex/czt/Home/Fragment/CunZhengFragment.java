/*
 * Presents the entry buttons for capturing or uploading evidence and opens the matching screen for
 * each one. onViewClicked first passes every tap through Util.isClickAllowed. Web upload and
 * scanning then open at once. The other five buttons are subject to a WiFi-only rule read from
 * BaseApplication.isWifeUpdate before they are dispatched by view id.
 */
package com.peldavex.czt.Home.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.peldavex.czt.Base.BaseApplication;
import com.peldavex.czt.Base.BaseFragment;
import com.peldavex.czt.Home.Activity.cunzheng.FileUpActivity;
import com.peldavex.czt.Home.Activity.cunzheng.PhotoActivity;
import com.peldavex.czt.Home.Activity.cunzheng.RecordActivity;
import com.peldavex.czt.Home.Activity.cunzheng.ScreenVideoActivity;
import com.peldavex.czt.Home.Activity.cunzheng.VideoActivity;
import com.peldavex.czt.Home.Activity.cunzheng.WebUpActivity;
import com.peldavex.czt.Home.Activity.user.SetUpActivity;
import com.peldavex.czt.Home.Dialog.Message2Dialog;
import com.peldavex.czt.Home.View.CZTImageView;
import com.peldavex.czt.R;
import com.peldavex.czt.Scan.ScanActivity;
import com.peldavex.czt.Utils.Util;

public class CunZhengFragment extends BaseFragment {
    @BindView(R.id.home_record)
    CZTImageView homeRecord;
    @BindView(R.id.home_screen_video)
    CZTImageView homeScreenVideo;
    @BindView(R.id.home_web_up)
    CZTImageView homeWebUp;
    @BindView(R.id.home_video)
    CZTImageView homeVideo;
    @BindView(R.id.home_photo)
    CZTImageView homePhoto;
    @BindView(R.id.home_file_up)
    CZTImageView homeFileUp;
    @BindView(R.id.tv_scan)
    TextView tvScan;

    @Override
    public View onViewCreate(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cunzheng, container, false);
        // Only binds the views; all behaviour is in onViewClicked.
        ButterKnife.bind(this, view);

        return view;
    }

    @OnClick({R.id.home_record, R.id.home_screen_video, R.id.home_web_up, R.id.home_video, R.id.home_photo, R.id.home_file_up, R.id.tv_scan})
    public void onViewClicked(View view) {
        // Returns early when Util.isClickAllowed() is false.
        if (!Util.isClickAllowed()) return;
        // Web upload and scan return before the WiFi check, so they open on any connection.
        if (view.getId() == R.id.home_web_up) {
            //网络上传不受WIFI限制
            openActivity(WebUpActivity.class);
            return;
        }
        if (view.getId() == R.id.tv_scan) {
            openActivity(ScanActivity.class);
            return;
        }

        // A tap is blocked only when both conditions hold: off WiFi with isWifeUpdate false, or on
        // WiFi, the tap falls through to the switch.
        if (!NetworkUtils.isWifiConnected()) {
            //仅允许WIFI上传时提示前往设置
            if (BaseApplication.isWifeUpdate) {
                // The dialog's callback opens the settings screen; in this case the screen for the
                // tapped button is not opened.
                new Message2Dialog(() -> openActivity(SetUpActivity.class), "仅可在WIFI下上传", "前往设置", true)
                        .show(requireActivity().getSupportFragmentManager(), "");
                return;
            }
        }

        // Only the five remaining ids reach this switch, because tv_scan and home_web_up have
        // already returned.
        switch (view.getId()) {
            case R.id.home_record:
                //录音
                openActivity(RecordActivity.class);
                break;
            case R.id.home_screen_video:
                //录屏
                openActivity(ScreenVideoActivity.class);
                break;
            case R.id.home_video:
                //摄像
                openActivity(VideoActivity.class);
                break;
            case R.id.home_photo:
                //照相
                openActivity(PhotoActivity.class);
                break;
            case R.id.home_file_up:
                //文件上传
                openActivity(FileUpActivity.class);
                break;
        }
    }
}
