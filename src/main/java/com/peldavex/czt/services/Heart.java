package com.peldavex.czt.services;

import com.alibaba.fastjson.JSONObject;
import com.peldavex.czt.Base.BaseApplication;
import com.peldavex.czt.Base.BaseResponse;
import com.peldavex.czt.Http.HttpUtils;
import com.peldavex.czt.Login.Bean.RequestCheckToken;
import com.peldavex.czt.Utils.LogUtils;
import com.peldavex.czt.Utils.URLUtil;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 心跳: while the user is signed in, it sends the token to the server once a minute on its own
 * thread. When the server rejects it (the account was signed in elsewhere or the token is gone),
 * the heartbeat stops and the "LoginOut" broadcast carries the server's message to the screen on
 * top, which shows the forced logout. No reply at all is no verdict: the next beat asks again.
 */
public class Heart {

    private static final long PERIOD_SECONDS = 60;

    private static Heart instance;

    private ScheduledExecutorService executor;

    public static synchronized Heart getInstance() {
        if (instance == null) {
            instance = new Heart();
        }
        return instance;
    }

    /**
     * Starts beating at once; does nothing while already started.
     */
    public synchronized void start() {
        if (executor == null) {
            executor = Executors.newSingleThreadScheduledExecutor();
            executor.scheduleWithFixedDelay(this::beat, 0, PERIOD_SECONDS, TimeUnit.SECONDS);
        }
    }

    public synchronized void end() {
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }

    private void beat() {
        RequestCheckToken request = new RequestCheckToken();
        request.setToken(BaseApplication.getUserData().getToken());
        try {
            BaseResponse response = JSONObject.parseObject(HttpUtils.post(URLUtil.appHeartBeat, request.toJson()), BaseResponse.class);
            if (response.getResult() != 1) {
                BaseApplication.sendBroadCastReceiver("LoginOut", response.getMessage());
                end();
            }
        } catch (Exception e) {
            LogUtils.e("Heart", e.toString());
        }
    }
}
