/*
 * Shared base for the app's screens. onCreate hides the action bar, creates a Handler that
 * forwards each message to the subclass's handler method, and adds the activity to
 * BaseApplication.activities until onDestroy removes it. Between onStart and onStop it holds two
 * receivers: one turns a "LoginOut" broadcast into the logout dialog, and one shows a toast when
 * no network is connected. setContentView draws under a translucent status bar and pads the
 * layout's first child by the bar's height. It also keeps one instance each of the logout,
 * progress and loading dialogs, requests permissions, opens screens and checks for app updates.
 */
package com.peldavex.czt.Base;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Build;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ScreenUtils;
import com.peldavex.czt.Home.Activity.cunzheng.RecordDetailActivity;
import com.peldavex.czt.Home.Activity.cunzheng.ShowActivity;
import com.peldavex.czt.Home.Bean.ResponseUpdateApp;
import com.peldavex.czt.Home.Dialog.Message2Dialog;
import com.peldavex.czt.Home.Dialog.OutLoginDialog;
import com.peldavex.czt.Home.Dialog.ProgressDialog;
import com.peldavex.czt.R;
import com.peldavex.czt.Utils.DataUtil;
import com.peldavex.czt.Utils.FileUtil;
import com.peldavex.czt.Utils.OkGoUpdateHttpUtil;
import com.peldavex.czt.Utils.ToastUtils;
import com.peldavex.czt.Utils.URLUtil;
import com.peldavex.czt.Utils.Util;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;

import java.lang.ref.WeakReference;
import java.util.List;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * A new receiver is created in each onStart and unregistered in onStop, so the register and
     * unregister calls must stay paired.
     */
    private LoginStatusReceiver loginStatusReceiver;

    /**
     * Created on the first logout report and reused after that; later reports only replace its
     * message and show it again if it is not added.
     */
    private OutLoginDialog outLoginDialog;              // 退出登录弹窗

    private ProgressDialog progressDialog;            // 菊花弹窗

    /**
     * Assigned in onCreate, and onDestroy clears its queued messages, so it is null before
     * onCreate runs.
     */
    public MyHandler mHandler;                        // handler 回调

    /**
     * Built lazily by showBLoadingDialog and reused on later calls, which only show it again.
     */
    private AlertDialog bLoadingDialog;             // 动画弹窗

    /**
     * Read inside setContentView, so a subclass must set it before calling setContentView for it
     * to take effect.
     */
    public boolean isPading = true;                 // 是不是需要系统间距

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        if (getSupportActionBar() != null)

            getSupportActionBar().hide();

        initHandler();

        // Adding here and removing in onDestroy lets BaseApplication.exitLogin finish every live
        // screen.
        BaseApplication.activities.add(this);

    }

    @Override
    protected void onResume() {

        super.onResume();

    }

    @Override
    protected void onPause() {

        super.onPause();

    }

    @Override
    protected void onStart() {

        super.onStart();

        //广播接收者，监听退出登录和网络
        IntentFilter loginfilter = new IntentFilter();

        // This matches the action that BaseApplication.sendBroadCastReceiver sends; the optional
        // MSG extra becomes the dialog text.
        loginfilter.addAction("LoginOut");

        loginStatusReceiver = new LoginStatusReceiver();

        // Not exported where the platform has the flag (API 33+), so only broadcasts from this app
        // reach it, such as those from BaseApplication.sendBroadCastReceiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(loginStatusReceiver, loginfilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(loginStatusReceiver, loginfilter);
        }


        myReceiver = new NetWorkChangeBroadcastReceiver();

        IntentFilter filter = new IntentFilter();

        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");

        registerReceiver(myReceiver, filter);

    }

    @Override
    protected void onStop() {

        super.onStop();

        // Both receivers were registered in onStart, so each stop and start cycle swaps in a fresh
        // pair. Unregistering one that was never registered would throw IllegalArgumentException.
        unregisterReceiver(loginStatusReceiver);

        unregisterReceiver(myReceiver);

    }

    @Override
    public void setContentView(int layoutResID) {

        // The layout is inflated with no parent, so the root's XML layout params are dropped. The
        // root must be a ViewGroup with at least one child, or the cast or getChildAt(0) fails.
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(this).inflate(layoutResID, null);

        // The translucent status bar lets content draw beneath it, which is why the first child
        // gets extra top padding below.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        View view = viewGroup.getChildAt(0);

        if (isPading) {

            // Looks up the platform dimen by name; an id of 0 means it was not found, and no
            // padding is added. Example: a 24dp bar at density 3 adds 72 px to the child's
            // existing top padding.
            int id = getResources().getIdentifier("status_bar_height", "dimen", "android");

            if (id > 0) {

                int statusBarHeight = getResources().getDimensionPixelSize(id);

                view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight, view.getPaddingRight(), view.getPaddingBottom());
            }

        }

        // This calls the View overload, not this int overload, so there is no recursion.
        setContentView(viewGroup);
    }

    @Override
    protected void onDestroy() {

        // Drops queued messages so that handler is not called on a destroyed screen.
        mHandler.removeCallbacksAndMessages(null);

        if (bLoadingDialog != null && bLoadingDialog.isShowing()) {

            bLoadingDialog.dismiss();

        }

        // dismissAllowingStateLoss is used because onDestroy can run after state is saved, when a
        // plain dismiss throws.
        if (progressDialog != null && progressDialog.isAdded()) {

            progressDialog.dismissAllowingStateLoss();
        }

        if (outLoginDialog != null && outLoginDialog.isAdded()) {

            outLoginDialog.dismissAllowingStateLoss();
        }
        //结束Activity&从栈中移除该Activity
        BaseApplication.activities.remove(this);

        super.onDestroy();
    }

    /**
     * 初始化 Handler
     */
    private void initHandler() {

        mHandler = new MyHandler(this);

    }

    /**
     * Handler 回调
     */
    public static final class MyHandler extends Handler {

        /**
         * Weak, so a queued message does not keep a finished activity alive; once the activity is
         * collected, its messages are ignored.
         */
        private WeakReference<? extends BaseActivity> mReference;

        public MyHandler(BaseActivity activity) {

            mReference = new WeakReference<>(activity);

        }

        @Override
        public void handleMessage(Message msg) {

            BaseActivity activity = mReference.get();

            if (activity != null) {

                activity.handler(msg);

            }
        }
    }

    /**
     * 抽象，Handler方法
     *
     * @param msg
     */
    public abstract void handler(Message msg);

    /**
     * 监听网络改变
     */
    class NetWorkChangeBroadcastReceiver extends BroadcastReceiver {

        @Override

        public void onReceive(Context context, Intent intent) {


            //获取系统的连接服务

            ConnectivityManager connectionManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);


            if (connectionManager != null) {


                //获取网络的状态信息

                NetworkInfo[] info = connectionManager.getAllNetworkInfo();

                // Returns on the first CONNECTED network. Only when none is connected, or the
                // manager is null, does it fall through to the toast.
                for (NetworkInfo networkInfo : info) {

                    // 获取该网络的连接状态
                    NetworkInfo.State state = networkInfo.getState();

                    if (NetworkInfo.State.CONNECTED == state) {


                        //判断该网络连接是否已经连接

                        return;

                    }

                }

            }

            ToastUtils.showToast(BaseActivity.this, "网络已断开连接,请连接网络");

        }


    }

    /**
     * Replaced in every onStart and unregistered in every onStop, like the login receiver.
     */
    private NetWorkChangeBroadcastReceiver myReceiver;


    /**
     * 显示退出登录界面
     *
     * @param message
     */
    public final void showOutLoginDialog(String message) {

        // Clears the stored user before showing the dialog, and closes any loading or progress
        // dialog so only the logout dialog remains.
        DataUtil.clearUser();

        if (bLoadingDialog != null && bLoadingDialog.isShowing())
            bLoadingDialog.dismiss();

        if (progressDialog != null && progressDialog.isAdded())
            progressDialog.dismiss();

        if (outLoginDialog == null) {

            outLoginDialog = new OutLoginDialog();

            outLoginDialog.setCancelable(false);

            outLoginDialog.setMessage(message);

            // Empty tag; the dialog is tracked through the field, not looked up by tag. Added at
            // once, so a second report right after it finds it added.
            outLoginDialog.showNow(getSupportFragmentManager(), "");

        } else {

            outLoginDialog.setMessage(message);

            // The token check and the heartbeat can both report; a dialog still up is not added twice.
            if (!outLoginDialog.isAdded())
                outLoginDialog.showNow(getSupportFragmentManager(), "");
        }

    }

    /**
     * 动画弹窗
     */
    public final void showBLoadingDialog() {

        // The dialog is shown before the window's content is replaced, so the custom layout takes
        // the place of the default content set up when it is first shown.
        if (bLoadingDialog == null) {

            bLoadingDialog = new AlertDialog.Builder(this).create();

            bLoadingDialog.setCancelable(false);

            bLoadingDialog.show();

            bLoadingDialog.getWindow().setContentView(R.layout.dialog_loading);

            WindowManager.LayoutParams lp = bLoadingDialog.getWindow().getAttributes();

            // Example: on a 1080 x 2340 screen, the window is 540 x 468 px.
            lp.width = (int) (ScreenUtils.getScreenWidth() * 0.5);

            lp.height = (int) (ScreenUtils.getScreenHeight() * 0.2);

            bLoadingDialog.getWindow().setAttributes(lp);

        } else if (!bLoadingDialog.isShowing()) {

            bLoadingDialog.show();
        }

    }

    /**
     * 菊花弹窗
     */
    public final ProgressDialog showProgressDialog() {

        // Created once; setCancelable(false) carries over to every later show. Added at once, so a
        // second call while it shows finds it added.
        if (progressDialog == null) {

            progressDialog = new ProgressDialog();

            progressDialog.setCancelable(false);

            progressDialog.showNow(getSupportFragmentManager(), "");

        } else if (!progressDialog.isAdded()) {

            progressDialog.showNow(getSupportFragmentManager(), "");

        }

        // Callers get the one shared instance, the same one that dismissProgressDialog closes.
        return progressDialog;
    }

    /**
     * 取消菊花弹窗
     */
    public final void dismissProgressDialog() {

        // The isAdded check skips dismiss when the dialog was never shown or is already removed.
        if (progressDialog != null && progressDialog.isAdded())

            progressDialog.dismiss();

    }

    /**
     * 取消动画弹窗
     */
    public final void dismissBLoadingDialog() {

        if (bLoadingDialog != null && bLoadingDialog.isShowing())
            bLoadingDialog.dismiss();

    }

    /**
     * 动态权限申请
     */
    public final void checkPermission(String... permissions) {

        // When every requested permission is already held, permissionSuccess runs at once with no
        // prompt.
        if (!XXPermissions.isGranted(this, permissions)) {

            XXPermissions.with(this)

                    .permission(permissions)

                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // all is true only when every requested permission was granted. A
                            // partial grant shows a toast and does not call permissionSuccess.
                            if (all) {

                                permissionSuccess();

                            } else {

                                ToastUtils.showToast(BaseActivity.this, "获取部分权限成功，但部分权限未正常授予");

                            }

                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            // never marks a permanent denial, so the settings screen is opened for
                            // the user to grant the permissions there.
                            if (never) {

                                ToastUtils.showToast(BaseActivity.this, "用户拒绝了权限授予,进入设置页面开启");

                                XXPermissions.startPermissionActivity(BaseActivity.this, permissions);

                            } else {

                                ToastUtils.showToast(BaseActivity.this, "用户拒绝了权限授予");

                            }
                        }
                    });

        } else {

            permissionSuccess();
        }

    }

    /**
     * 权限申请成功
     */
    public void permissionSuccess() {

    }

    /**
     * 跳转
     */
    public final void openActivity(Class clazz) {

        startActivity(new Intent(this, clazz));

    }

    /**
     * 跳转取证类型详情
     */
    public final void openShowActivity(int proofId, int type, String data, String title) {

        // Sends the same extras as the three-argument overload, plus Proofid.
        Intent intent = new Intent(this, ShowActivity.class);

        intent.putExtra("Type", type);

        intent.putExtra("Data", data);

        intent.putExtra("Title", title);

        intent.putExtra("Proofid", proofId);

        startActivity(intent);

    }

    /**
     * 跳转取证类型详情
     */
    public final void openShowActivity(int type, String data, String title) {

        // 打开录音

        if (type == 1) {

            // For type 1, data is passed as the FilePath extra and title is not passed; every
            // other type goes to ShowActivity.
            Intent intent = new Intent(this, RecordDetailActivity.class);

            intent.putExtra("FilePath", data);

            startActivity(intent);

        } else {

            Intent intent = new Intent(this, ShowActivity.class);

            intent.putExtra("Type", type);

            intent.putExtra("Data", data);

            intent.putExtra("Title", title);

            startActivity(intent);

        }

    }

    /**
     * 跳转取证类型详情
     */
    public final void openShowActivity(int type, String data, String title, int code) {

        Intent intent = new Intent(this, ShowActivity.class);

        intent.putExtra("Type", type);

        intent.putExtra("Data", data);

        intent.putExtra("Title", title);

        // The result comes back through onActivityResult with code as the request code.
        startActivityForResult(intent, code);
    }


    /**
     * isShowDialog controls the loading dialog around the request, and isShowToast controls
     * whether the no-update message is shown.
     */
    public final void checkVersion(boolean isShowDialog, boolean isShowToast) {


        // The update check is posted to URLUtil.updateApp through OkGoUpdateHttpUtil, and the apk
        // is downloaded to FileUtil.getApkPath() with no notification progress bar.
        UpdateAppManager appManager = new UpdateAppManager

                .Builder()

                //必须设置，当前Activity

                .setActivity(this)

                .setAppKey("YOUR_UPDATE_APP_KEY")

                //必须设置，实现httpManager接口的对象

                .setHttpManager(new OkGoUpdateHttpUtil())

                //必须设置，更新地址

                .setUpdateUrl(URLUtil.updateApp)

                .setPost(true)

                //非必须，所有的请求参数，若设置了setPost格式则已RequestBody的方式携带，否则默认为url后缀参数形式

                .setParams(null)

                //提示弹窗上端的小图。

                .setTopPic(R.mipmap.bg_update)

                //非必须，设置进度条颜色(基于背景色的反色)

                .setThemeColor(getResources().getColor(R.color.title_background))

                //非必须，设置apk下载路径

                .setTargetPath(FileUtil.getApkPath())

                // 不显示通知栏进度条

                .dismissNotificationProgress()

                //必须在最后设置

                .build();


        appManager

                .checkNewApp(new UpdateCallback() {

                    /**
                     * 解析json,自定义协议
                     *
                     * @param json 服务器返回的json
                     * @return UpdateAppBean
                     */

                    @Override

                    protected UpdateAppBean parseJson(String json) {


                        UpdateAppBean updateAppBean = new UpdateAppBean();

                        // Parses the reply with fastjson. When isUpdate is not 1, the bean is
                        // returned with update left unset rather than "Yes".
                        ResponseUpdateApp updateApp = JSONObject.parseObject(json, ResponseUpdateApp.class);


                        //更新新版本

                        if (updateApp.getData().getIsUpdate() == 1) {

                            updateAppBean.setUpdate("Yes")

                                    .setNewVersion(updateApp.getData().getOutVersion())

                                    .setApkFileUrl(updateApp.getData().getAppUrl())

                                    .setUpdateLog(updateApp.getData().getContent());

                            // 是否强制更新

                            if (updateApp.getData().getForceUpdate() == 0) {

                                // forceUpdate 0 makes the update optional; any other value, for
                                // example 2, makes it mandatory.
                                updateAppBean.setConstraint(false);

                            } else {

                                updateAppBean.setConstraint(true);

                            }

                        }

                        return updateAppBean;

                    }

                    @Override

                    public void onBefore() {

                        if (isShowDialog) {

                            // Posted to the UI thread because the dialog must be shown there and
                            // this callback may run elsewhere.
                            runOnUiThread(() -> showBLoadingDialog());

                        }

                    }

                    @Override
                    protected void noNewApp(String error) {

                        if (isShowToast) {

                            runOnUiThread(() -> {
                                ToastUtils.showToast(BaseActivity.this, error);
                            });

                        }

                        super.noNewApp(error);
                    }

                    @Override

                    public void onAfter() {

                        try {

                            // Waits one second before the dismiss is posted, so the loading dialog
                            // stays up at least that long after the request ends; this blocks the
                            // thread that calls onAfter.
                            Thread.sleep(1000);

                        } catch (InterruptedException e) {

                            e.printStackTrace();

                        }

                        if (isShowDialog) {

                            runOnUiThread(() -> dismissBLoadingDialog());

                        }
                    }
                });

    }

    /**
     * 软键盘事件监听
     *
     * @param ev
     * @return
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each touch down, the keyboard is hidden when Util.isShouldHideInput accepts the
        // focused view and the event; the event is then dispatched as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
            View v = getCurrentFocus();
            if (Util.isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * 显示重复登录弹窗
     */
    private class LoginStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            // message is null when the broadcast came from the action-only sender, and is passed
            // through as is.
            String message = intent.getStringExtra("MSG");

            showOutLoginDialog(message);

        }
    }

    /**
     * 提示弹窗
     */
    public void showMessageDialog(Message2Dialog.IClick iClick, String message) {

        // Creates a new dialog on each call, so repeated calls show one dialog on top of another.
        new Message2Dialog(iClick, message).show(getSupportFragmentManager(), "");

    }

}
