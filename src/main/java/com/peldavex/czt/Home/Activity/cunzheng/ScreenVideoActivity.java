/*
 * Records screen video as evidence for a case and uploads it. Tapping add binds MediaRecordService
 * once, checks the audio-recording and overlay permissions, then asks for the system
 * screen-capture consent. On consent it builds a MediaProjection and passes it to the service's
 * showWindow, either at once or when the connection arrives. A broadcast with action Screen
 * carrying lx_path is treated as a finished recording and added to the page's list.
 * BaseApplication.isScreen is the shared flag read to block adding, uploading and leaving without
 * confirmation while a recording is under way.
 */
package com.peldavex.czt.Home.Activity.cunzheng;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peldavex.czt.Base.BaseApplication;
import com.peldavex.czt.Base.BaseCZActivity;
import com.peldavex.czt.Home.Service.MediaRecordService;
import com.peldavex.czt.R;
import com.peldavex.czt.Utils.ToastUtils;
import com.peldavex.czt.Utils.Util;
import com.hjq.permissions.XXPermissions;

import java.io.File;

public class ScreenVideoActivity extends BaseCZActivity {

    @BindView(R.id.rv_title_icback)
    ImageView rvTitleIcback;
    @BindView(R.id.rv_title_tvtext)
    TextView rvTitleTvtext;
    @BindView(R.id.scr_sel_fileNum)
    TextView scrSelFileNum;
    @BindView(R.id.scr_sel_fileSize)
    TextView scrSelResidueSpace;
    @BindView(R.id.screen_pho_case_name)
    EditText screenPhoCaseName;
    @BindView(R.id.screen_pho_case_remark)
    EditText screenPhoCaseRemark;
    @BindView(R.id.add_screen_pho)
    ImageView addScreenPho;
    @BindView(R.id.screen_pho_check_list)
    RecyclerView screenPhoCheckList;
    @BindView(R.id.upload_screen_pho_btn)
    Button uploadScreenPhoBtn;
    /**
     * Request code for the screen-capture consent screen; onActivityResult acts only on results
     * carrying this code.
     */
    private final int MSG_SCREEN = 100;

    private MediaProjectionManager mediaProjectionManager;
    private MediaProjection mediaProjection;
    /**
     * Null until onServiceConnected runs; both paths that start the overlay window check it first.
     */
    private MediaRecordService.MyBind myBind;
    /**
     * Non-null once binding has started; it stops a second bind and tells onDestroy that there is
     * something to unbind.
     */
    private ServiceConnection conn;
    private ScreenVideoFinishBroadCastReceiver screenVideoFinishBroadCastReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view, the view bindings and type 6 are set before super.onCreate, so they
        // are already in place when the base onCreate runs.
        setContentView(R.layout.activity_screen_video);
        ButterKnife.bind(this);
        type = 6;
        super.onCreate(savedInstanceState);
        // init runs after the base setup because it hands this page's views to base-class fields.
        init();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While a recording is under way, Back asks for confirmation and is consumed by returning
        // true; otherwise the default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (BaseApplication.isScreen) {
                showMessageDialog(() -> ScreenVideoActivity.this.finish(), "您确认要退出录屏吗?");
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // conn stays null unless add was tapped, so unbinding is skipped when nothing was bound.
        if (screenVideoFinishBroadCastReceiver != null)
            unregisterReceiver(screenVideoFinishBroadCastReceiver);
        if (conn != null)
            unbindService(conn);
        super.onDestroy();
    }


    private void init() {
        rvTitleTvtext.setText("屏幕录像");
        // The prefix passed to Util.getCaseName is the page title plus a dash; the cursor is then
        // moved to the end of the prefilled name.
        screenPhoCaseName.setText(Util.getCaseName(rvTitleTvtext.getText().toString() + "-"));
        screenPhoCaseName.setSelection(screenPhoCaseName.getText().toString().length());
        screenPhoCheckList.setLayoutManager(new LinearLayoutManager(this));
        screenPhoCheckList.setAdapter(adapter);
        // Points the base-class count, size and list fields at this page's views.
        tvCountNumber = scrSelFileNum;
        tvCountSize = scrSelResidueSpace;
        baseRecyclerView = screenPhoCheckList;
        screenVideoFinishBroadCastReceiver = new ScreenVideoFinishBroadCastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("Screen");// 录屏完成后发送过来的广播
        // Not exported where the platform has the flag (API 33+), so only broadcasts from inside
        // the app with action "Screen" reach the receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(screenVideoFinishBroadCastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(screenVideoFinishBroadCastReceiver, intentFilter);
        }
    }

    @Override
    public void handler(Message msg) {
        super.handler(msg);
    }

    @OnClick({R.id.rv_title_icback, R.id.add_screen_pho, R.id.upload_screen_pho_btn})
    public void onViewClicked(View view) {
        // A tap rejected by Util.isClickAllowed does nothing at all.
        if (!Util.isClickAllowed()) return;
        switch (view.getId()) {
            case R.id.rv_title_icback:// 退出
                // Same confirmation as the Back key while recording; otherwise the page closes at
                // once.
                if (BaseApplication.isScreen) {
                    showMessageDialog(
                            () ->
                                    ScreenVideoActivity.this.finish(), "您确认要退出录屏吗?");
                } else finish();
                break;

            case R.id.add_screen_pho:// 添加屏幕视频
                if (BaseApplication.isScreen) {
                    ToastUtils.showToast(this, "正在录屏");
                    return;
                }
                // The service is bound only once and the connection is reused. The case number
                // therefore comes from the first bind only. myBind stays null until
                // onServiceConnected runs, which shows a capture granted before that.
                if (conn == null) {
                    Intent intent = new Intent(ScreenVideoActivity.this, MediaRecordService.class);
                    intent.putExtra("CaseNumber", caseNumber);
                    bindService(intent, conn = new ServiceConnection() {
                        @Override
                        public void onServiceConnected(ComponentName name, IBinder service) {
                            myBind = (MediaRecordService.MyBind) service;
                            if (mediaProjection != null)
                                myBind.showWindow(mediaProjection, ScreenVideoActivity.class);
                        }

                        @Override
                        public void onServiceDisconnected(ComponentName name) {

                        }
                    }, BIND_AUTO_CREATE);
                }
                // Both permissions must be held. If either is missing, the request goes through
                // checkPermission; only when both are already granted does permissionSuccess start
                // the capture consent here directly.
                if (!XXPermissions.isGranted(this, "android.permission.RECORD_AUDIO", "android.permission.SYSTEM_ALERT_WINDOW")) {
                    ToastUtils.showToast(this, "录音或悬浮窗权限未授予");
                    checkPermission("android.permission.RECORD_AUDIO", "android.permission.SYSTEM_ALERT_WINDOW");
                } else permissionSuccess();
                break;
            case R.id.upload_screen_pho_btn:// 上传
                // Checks run in order: empty name, special characters, no files, recording in
                // progress. The first failure shows a toast and stops before upLoad.
                caseNameString = screenPhoCaseName.getText().toString();
                caseRemarkString = screenPhoCaseRemark.getText().toString();
                if (TextUtils.isEmpty(caseNameString)) {
                    ToastUtils.showToast(this, "请输入案件名称");
                    return;
                }
                if (Util.isSpecialChar(caseNameString)) {
                    ToastUtils.showToast(this, "案件名称不允许输入特殊字符");
                    return;
                }
                if (fileList.size() == 0) {
                    ToastUtils.showToast(this, "还未选择任何文件");
                    return;
                }
                if (BaseApplication.isScreen) {
                    ToastUtils.showToast(this, "正在录制屏幕");
                    return;
                }
                upLoad();
                break;
        }
    }

    @Override
    public void permissionSuccess() {
        // Once the permissions are in place, the next step is the system capture consent.
        overlay();
    }

    /**
     * 请求录屏授权
     */
    private void overlay() {
        // The manager is kept in a field so onActivityResult can reuse it.
        mediaProjectionManager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
        Intent captureIntent = mediaProjectionManager.createScreenCaptureIntent();
        // The outcome arrives in onActivityResult with request code MSG_SCREEN.
        startActivityForResult(captureIntent, MSG_SCREEN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A refused capture or any other request passes straight to super with no recording
        // started. The page may have been re-created while the consent screen was up, and the
        // service may not be connected yet; then the window shows once it is.
        if (requestCode == MSG_SCREEN && resultCode == RESULT_OK) {
            if (mediaProjectionManager == null)
                mediaProjectionManager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
            // The projection is kept in a field so onServiceConnected can still pass it on if the
            // service connects after consent.
            mediaProjection = mediaProjectionManager.getMediaProjection(resultCode,
                    data);// 启动录像
            if (myBind != null)
                myBind.showWindow(mediaProjection, ScreenVideoActivity.class);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 接收录制完成的屏幕录像
     */
    private class ScreenVideoFinishBroadCastReceiver extends BroadcastReceiver {
        /**
         * Runs for each Screen broadcast while the page is registered, which lasts from init until
         * onDestroy.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            // 录制完成后的文件
            String path = intent.getStringExtra("lx_path");
            // A missing or empty path is ignored, so no entry is added.
            if (TextUtils.isEmpty(path)) {
                return;
            }
            File file = new File(path);
            // Hands the recorded file to the base-class add, which puts it into the page's list.
            add(file);
        }
    }
}
