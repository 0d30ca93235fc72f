package com.peldavex.czt.Http;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.peldavex.czt.Base.BaseResponse;
import com.peldavex.czt.Utils.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Posts the JSON bodies of the server API. Each call runs on a worker thread and calls back on
 * that thread, never on the main one, so callers post their UI work back themselves.
 */
public class HttpUtils {

    public static final String FAILED = "网络请求失败,请稍后重试";

    private static final ExecutorService executor = Executors.newCachedThreadPool();

    public interface ResposeCallback {

        /**
         * The whole reply, whose Result is 1.
         */
        void onSuccess(String data);

        /**
         * The server's Message when Result is not 1, or a readable text when no reply came.
         */
        void onFailure(String msg);
    }

    public static void sendPost(String url, String json, ResposeCallback callback) {
        executor.execute(() -> {
            String data;
            BaseResponse response;
            try {
                data = post(url, json);
                response = JSONObject.parseObject(data, BaseResponse.class);
            } catch (IOException | JSONException e) {
                LogUtils.e("HttpUtils", url + " " + e);
                callback.onFailure(FAILED);
                return;
            }
            if (response != null && response.getResult() == 1) {
                callback.onSuccess(data);
            } else {
                callback.onFailure(response == null || response.getMessage() == null ? FAILED : response.getMessage());
            }
        });
    }

    /**
     * Posts json to url on the calling thread and returns the reply body.
     */
    public static String post(String url, String json) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(60000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            return read(connection.getInputStream());
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Reads the stream to its end as UTF-8 text and closes it.
     */
    public static String read(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = input.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
