/*
 * Process-wide setup and shared state. onCreate starts crash reporting, LitePal and TMSDK, creates
 * a single-thread executor and the activity list, and loads two saved settings. Static fields hold
 * the application, the cached user and face-liveness options. The sendBroadCastReceiver helpers
 * send broadcasts limited to this package, which BaseActivity's receivers pick up. exitLogin
 * finishes every activity in the list, then opens the login screen.
 */
package com.peldavex.czt.Base;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.peldavex.czt.Home.Bean.CaseDataBean;
import com.peldavex.czt.Login.Activity.LoginActivity;
import com.peldavex.czt.Login.Bean.LoginResponse;
import com.peldavex.czt.Utils.DataUtil;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.litepal.LitePal;

import tmsdk.common.ITMSApplicaionConfig;
import tmsdk.common.TMSDKContext;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

public class BaseApplication extends Application {

    /**
     * Assigned in onCreate; the static helpers below use it, so they must not run before then.
     */
    public static BaseApplication context; // 上下文

    public static final String ucode = "202000199";     // 厂商代码

    /**
     * A single worker thread, so submitted tasks run one at a time in submission order.
     */
    public static ExecutorService singleThreadExecutor;  // 线程池

    /**
     * BaseActivity adds itself in onCreate and removes itself in onDestroy; the list is null until
     * this class's onCreate creates it.
     */
    public static LinkedList<AppCompatActivity> activities; // Activity栈，方便退出应用

    /**
     * Loads the user through DataUtil on the first call and caches it; while the loaded value is
     * null, each call loads again.
     */
    public static LoginResponse.UserDataBean getUserData() {

        if (userDataBean == null) {

            userDataBean = DataUtil.getUser(context);

        }

        return userDataBean;

    }

    public static LoginResponse.UserDataBean userDataBean;

    /**
     * 人脸参数
     */
    public static List<LivenessTypeEnum> livenessList = new ArrayList<>(); // 活体验证

    public static boolean isLivenessRandom = true;                         // 活体验证是否随机

    public static boolean isOpenSound = true;                              // 活体是否开声音

    public static boolean isActionLive = true;                             // 活体是是否闭眼

    public static int qualityLevel = 0;                                    // 模糊度范围

    public static boolean useGesture;                                      // 是否使用手势密码登录

    public static boolean isWifeUpdate;                                    // 是否只在wife条件下更新应用

    public static boolean isScreen;                                        // 录视频的方式

    @Override
    public void onCreate() {

        super.onCreate();

        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);

        LitePal.initialize(this);

        context = this;

        //开启日志

        TMSDKContext.setTMSDKLogEnable(true);

        long startTime = System.currentTimeMillis();

        // The config callback returns a copy of the map it receives. The init result goes to
        // mResult and is logged with the time init took.
        mResult = TMSDKContext.init(this, null, new ITMSApplicaionConfig() {
            @Override
            public HashMap<String, String> config(Map<String, String> map) {
                return new HashMap<String, String>(map);
            }
        });

        long endTime = System.currentTimeMillis();

        Log.v("demo", "TMSDK init spend =" + (endTime - startTime));

        Log.v("demo", "init result =" + mResult);

        singleThreadExecutor = Executors.newSingleThreadExecutor();

        activities = new LinkedList<>();

        isWifeUpdate = DataUtil.getWifiUpdate();

        useGesture = DataUtil.getUseGesture();

        PlayerFactory.setPlayManager(Exo2PlayerManager.class);                  // EXO模式

    }

    public static void sendBroadCastReceiver(String action) {

        Intent intent = new Intent();

        intent.setAction(action);

        // setPackage limits delivery to this app, which a receiver registered as not exported
        // needs.
        intent.setPackage(context.getPackageName());

        context.sendBroadcast(intent);

    }

    public static void sendBroadCastReceiver(String action, String message) {

        Intent intent = new Intent();

        intent.setAction(action);

        intent.setPackage(context.getPackageName());

        // MSG is the key LoginStatusReceiver reads for the logout dialog text.
        intent.putExtra("MSG", message);

        context.sendBroadcast(intent);

    }

    public static void sendBroadCastReceiverForUpload(int type, CaseDataBean caseDataBean) {

        Intent intent = new Intent();

        intent.setAction("ZhengJuControl");

        intent.setPackage(context.getPackageName());

        intent.putExtra("Type", type);

        // Passed as an extra, so CaseDataBean must be Serializable or Parcelable.
        intent.putExtra("Data", caseDataBean);

        context.sendBroadcast(intent);

    }

    //程序退出
    public void exitLogin() {

        // finish only schedules each activity's end; removal from the list happens later in
        // onDestroy, so the list is not changed during this loop.
        for (AppCompatActivity activity : activities) {

            activity.finish();

        }

        Intent intent = new Intent(this, LoginActivity.class);

        // NEW_TASK is required because the start goes through the application context, not an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(intent);
    }


    private static Map<String, Activity> destroyMap = new HashMap<>();

    /**
     * volatile, so reads on other threads see the value that onCreate sets.
     */
    public static volatile boolean mResult = false;

}
