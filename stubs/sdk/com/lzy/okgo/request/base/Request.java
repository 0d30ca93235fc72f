/*
 * Stand-in for OkGo's com.lzy.okgo.request.base.Request (library not served here): a GET request whose
 * execute(FileCallback) downloads on a background thread with the platform's HttpURLConnection and
 * reports onStart, downloadProgress and onSuccess/onError on the main thread.
 */
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Request<T, R extends Request> {

    private final String url;

    public Request(String url) {
        this.url = url;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void execute(FileCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> callback.onStart((Request) this));
        new Thread(() -> {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                int code = connection.getResponseCode();
                if (code < 200 || code >= 300) throw new IOException("HTTP " + code + " for " + url);
                String length = connection.getHeaderField("Content-Length");
                try (InputStream body = connection.getInputStream()) {
                    File file = callback.convertResponse(body, length == null ? -1 : Long.parseLong(length.trim()), main);
                    main.post(() -> callback.onSuccess(new Response<>(file)));
                }
            } catch (Exception e) {
                Log.e("OkGo", "download failed: " + url, e);
                main.post(() -> callback.onError(new Response<>(null)));
            } finally {
                if (connection != null) connection.disconnect();
            }
        }).start();
    }
}
