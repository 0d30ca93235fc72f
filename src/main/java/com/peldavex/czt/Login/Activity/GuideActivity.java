/*
 * Screens the device and reports the outcome through the activity result. Work runs as messages on
 * mJobHandler's looper, which handles them one at a time in the order posted: initialise a package
 * scanner and a Wi-Fi detector, run a cloud scan of installed packages, then a DNS and phishing
 * check and an SSLStrip check. The scan reports back later through OnScanResultListener, which
 * hands UI work to the main thread. Progress text goes through mMainHandler, a clean scan ends
 * with RESULT_OK, and flagged apps bring up a blocking dialog that ends with RESULT_CANCELED. The
 * two Wi-Fi checks are only logged, and onDestroy queues the teardown that frees the scanner and
 * stops the thread.
 */
package com.peldavex.czt.Login.Activity;

import android.content.DialogInterface;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldavex.czt.Base.BaseActivity;
import com.peldavex.czt.R;

import java.util.ArrayList;
import java.util.List;

import tmsdk.bg.creator.ManagerCreatorB;
import tmsdk.bg.module.wifidetect.IWifiDetectListener;
import tmsdk.bg.module.wifidetect.WifiDetectManager;
import tmsdk.common.module.qscanner.QScanListener;
import tmsdk.common.module.qscanner.QScanResultEntity;
import tmsdk.common.module.qscanner.QScannerManagerV2;
import tmsdk.fg.creator.ManagerCreatorF;

public class GuideActivity extends BaseActivity {
    @BindView(R.id.progress_view)
    LinearLayout lLProgressView;
    @BindView(R.id.tv_scan_detail)
    TextView tvScanDetail;

    public static final String TAG = "\u5b89\u5168\u68c0\u6d4b::";
    /**
     * Codes for mJobHandler (init, the scans, the two Wi-Fi checks, MSG_FREE) and for mMainHandler
     * (the two MSG_UPDATE_UI codes); every value is distinct.
     */
    private static final int MSG_INIT = 0x100;
    private static final int MSG_LOCAL_SCAN_INSTALLED_PKGS = 0x101;
    private static final int MSG_CLOUD_SCAN_INSTALLED_PKGS = 0x102;
    private static final int MSG_LOCAL_SCAN_UNSTALLED_APKS = 0x103;
    private static final int MSG_CLOUD_SCAN_UNSTALLED_APKS = 0x104;
    private static final int MSG_UPDATE_UI = 0x106;
    private static final int MSG_UPDATE_UI_DETAIL = 0x107;
    private static final int MSG_DNS_PHISHING = 0x202;
    private static final int MSG_SSLSTRIP = 0x204;
    private static final int MSG_FREE = 0x105;



    /**
     * Obtained when the field is initialised, before onCreate; scan messages rely on MSG_INIT
     * having already called initScanner on the job thread.
     */
    private QScannerManagerV2 mQScannerManager = ManagerCreatorF.getManager(QScannerManagerV2.class);
    private OnScanResultListener onScanResultListener = new OnScanResultListener();
    private WifiManager mWifiMgr = null;
    /**
     * Created in onCreate and quit by MSG_FREE; once the looper has quit, messages posted to
     * mJobHandler are no longer delivered.
     */
    private HandlerThread mJobThread = null;
    private Handler mJobHandler = null;
    private WifiDetectManager mWifiDetectManager;
    /**
     * Written from onScanProgress and read by mMainHandler when MSG_UPDATE_UI_DETAIL is handled.
     */
    private String scanDetail = "";
    private Handler mMainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Reached only from onScanFinished when findRisks returns an empty list, so the caller
            // sees RESULT_OK.
            if (msg.what == MSG_UPDATE_UI ) {
                lLProgressView.setVisibility(View.GONE);
                tvScanDetail.setVisibility(View.GONE);
                setResult(RESULT_OK);
                finish();
            } else if (msg.what == MSG_UPDATE_UI_DETAIL) {
                // scanDetail is read when the message is handled, so quick successive progress
                // calls may show only the newest text.
                tvScanDetail.setText(scanDetail);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isPading = false;
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);

        ButterKnife.bind(this);

        mWifiMgr = (WifiManager)GuideActivity.this.getApplicationContext().getSystemService(WIFI_SERVICE);
        mWifiDetectManager = ManagerCreatorB.getManager(WifiDetectManager.class);

        // A single looper serialises every scanner and detector call in the order its message was
        // posted.
        this.mJobThread = new HandlerThread("scanner");
        this.mJobThread.start();
        // 扫描与检测任务在后台线程中执行，SDK 参数及结果码使用原始数值
        this.mJobHandler = new Handler(this.mJobThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_INIT) {
                    mWifiDetectManager.init();
                    int ret = mQScannerManager.initScanner();
                    // On a non-zero return the error code is logged and the activity finishes
                    // without setting a result.
                    if (ret != 0) {
                        Log.w(TAG, "initScanner error:[" + ret + "]");
                        finish();
                    }
                } else {
                    // The local and cloud variants differ only in the first argument passed to the
                    // scanner, 2 versus 6; all of them report through the shared
                    // onScanResultListener.
                    if (msg.what == MSG_LOCAL_SCAN_INSTALLED_PKGS) {
                        mQScannerManager.scanInstalledPackages(2, null, onScanResultListener, 4, 0L);
                    } else if (msg.what == MSG_CLOUD_SCAN_INSTALLED_PKGS) {
                        mQScannerManager.scanInstalledPackages(6, null, onScanResultListener, 4, 0L);
                    } else if (msg.what == MSG_LOCAL_SCAN_UNSTALLED_APKS) {
                        mQScannerManager.scanUninstallApks(2, null, onScanResultListener, 0L);
                    } else if (msg.what == MSG_CLOUD_SCAN_UNSTALLED_APKS) {
                        mQScannerManager.scanUninstallApks(6, null, onScanResultListener, 0L);
                    }  else if (msg.what == MSG_DNS_PHISHING) {
                        // start is captured before the call and read in the callback, so the
                        // logged time covers the whole asynchronous detection; the result code is
                        // turned into a label only for the log.
                        final long start = System.currentTimeMillis();
                        Log.d(TAG, "handleMessage: 开始DNS钓鱼检测");
                        mWifiDetectManager.detectDnsAndPhishing(new IWifiDetectListener() {
                            @Override
                            public void onResult(int result) {
                                Log.d(TAG, "[" + (result == 16 ? "联网异常" :
                                        (result == 17 ? "正常" :
                                                (result == 18 ? "DNS劫持" :
                                                        (result == 19 ? "虚假钓鱼WiFi" :
                                                                (result == 20 ?"WIFI密码泄露风险" : "未知")))))  + "] 耗时:" +
                                        (System.currentTimeMillis() - start) + "MS");
                            }
                        }, 0L);
                    } else if (msg.what == MSG_SSLSTRIP) {
                        long begin = System.currentTimeMillis();
                        Log.d(TAG, "开始SSLStrip检测");
                        // detectSSLStrip returns its code directly, so the elapsed time spans the
                        // whole check and the next queued message is handled only after it.
                        int checkSSLStrip = mWifiDetectManager.detectSSLStrip();
                        Log.d(TAG, "[" + (checkSSLStrip == 264 ? "正常" :
                                (checkSSLStrip == 265 ? "网络未链接" :
                                        (checkSSLStrip == 272 ? "SSLStrip攻击" : "未知")))+ "] 耗时:" +
                                (System.currentTimeMillis() - begin) + "MS");
                    } else if (msg.what == MSG_FREE) {
                        // The scan is cancelled before the scanner is freed, then the looper quits
                        // so the thread can end.
                        mQScannerManager.cancelScan();
                        mQScannerManager.freeScanner();
                        mJobThread.quit();
                    }
                }
            }
        };
        // Posting order sets the run order: init first, then the installed-package cloud scan, the
        // DNS and phishing check, and the SSLStrip check.
        this.mJobHandler.sendEmptyMessage(MSG_INIT);

        this.mJobHandler.sendEmptyMessage(MSG_CLOUD_SCAN_INSTALLED_PKGS);
        this.mJobHandler.sendEmptyMessage(MSG_DNS_PHISHING);
        this.mJobHandler.sendEmptyMessage(MSG_SSLSTRIP);
    }


    /**
     * Sends UI changes through mMainHandler or runOnUiThread instead of touching views, so it
     * works whatever thread the scanner calls it on.
     */
    private class OnScanResultListener implements QScanListener {
        @Override
        public void onScanStarted(int scanType) {

        }

        @Override
        public void onScanError(int errCode) {
            Log.v(TAG, "onScanError, errCode:[" + errCode + "]");
            // As for an initScanner error: closes without a result, so the caller gets RESULT_CANCELED.
            finish();
        }

        @Override
        public void onScanProgress(int scanType, int totle, int progress, String appname, String scanpath) {
            // Example: appname "Foo" and scanpath "/data/app/foo.apk" give the prefix followed by
            // "[Foo][/data/app/foo.apk]".
            scanDetail = "正在扫描:[" + appname + "][" + scanpath + "]";
            mMainHandler.sendEmptyMessage(MSG_UPDATE_UI_DETAIL);
        }

        @Override
        public void onScanFinished(int scanType, List<QScanResultEntity> resultList) {
            Log.v(TAG, "onScanFinished, scanType:[" + scanType + "]");
            //resultList即扫描结果列表
            Log.d(TAG, "onScanFinished: " + System.currentTimeMillis());
            // Either branch ends the screen: an empty list returns RESULT_OK through the main
            // handler, otherwise the dialog is built on the UI thread and its button returns
            // RESULT_CANCELED.
            List<QScanResultEntity> list = findRisks(resultList);
            if (list.size() == 0) {
                mMainHandler.sendEmptyMessage(MSG_UPDATE_UI);
            } else {
                runOnUiThread(() -> showTips(list));
            }

        }

        @Override
        public void onScanCanceled(int scanType) {
            Log.v(TAG, "onScanCanceled, scanType:[" + scanType + "]");
        }

        @Override
        public void onScanPaused(int scanType) {
            Log.v(TAG, "onScanPaused, scanType:[" + scanType + "]");
        }

        @Override
        public void onScanContinue(int scanType) {
            Log.v(TAG, "onScanContinue, scanType:[" + scanType + "]");
        }
    }

    /**
     * Returns the flagged entries: every entry whose scanResult is neither 257 nor 263 is kept. An
     * empty input gives an empty list.
     */
    private List<QScanResultEntity> findRisks(List<QScanResultEntity> resultList) {
        List<QScanResultEntity> risks = new ArrayList<>();
        // Example: results with scanResult 257, 260 and 263 leave one entry, the 260 one.
        // resultList must not be null, since the for-each would throw NullPointerException.
        for(QScanResultEntity r : resultList) {
            if (r.scanResult != 257 && r.scanResult != 263) {
                risks.add(r);
            }
        }
        return risks;
    }

    @Override
    protected void onDestroy() {
        // MSG_FREE joins the same queue, so teardown runs on the job thread only after any
        // messages still queued ahead of it.
        mJobHandler.sendEmptyMessage(MSG_FREE);
        super.onDestroy();
    }

    /**
     * Messages passed here are ignored; this activity works through mMainHandler and mJobHandler
     * instead.
     */
    @Override
    public void handler(Message msg) {

    }

    private void showTips(List<QScanResultEntity> list) {
        // Each flagged entry adds one line, softName then "   ---   " then a label. Codes 258 to
        // 261 each have their own label, and any other flagged code falls to the default.
        StringBuilder content = new StringBuilder();
        content.append("通过技术手段检测到您手机的运行环境存在风险，存证通无法运行。检测结果显示风险来自以下App：\n\n");
        for (QScanResultEntity entity : list
                ) {
            String type;
            switch (entity.scanResult) {
                case 259:
                    type = "支付风险";
                    break;
                case 261:
                    type = "账号风险";
                    break;
                case 260:
                    type = "恶意软件(病毒)";
                    break;
                case 258:
                    type = "非官方软件";
                    break;
                default:
                    type = "其他隐患软件";
            }
            content
                    .append(entity.softName).append("   ---   ").append(type).append("\n");
        }
        content.append("\n如需正常运行存证通请先卸载以上App！");
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(this);
        normalDialog.setTitle("运行环境存在风险");
        normalDialog.setMessage(content);
        normalDialog.setIcon(R.mipmap.ic_launcher);
        // Not cancelable, so back presses and outside taps do nothing; the positive button is the
        // only way to close it.
        normalDialog.setCancelable(false);
        normalDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        setResult(RESULT_CANCELED);
                        finish();
                    }
                });
        // 显示
        normalDialog.create().show();
    }
}
