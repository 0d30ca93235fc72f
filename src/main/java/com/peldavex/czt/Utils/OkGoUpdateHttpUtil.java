/*
 * Implements update_app's HttpManager and starts a new Thread for each call, so no method blocks
 * its caller. asyncGet appends the parameters to the URL as a query string, asyncPost sends them
 * as JSON through HttpUtils.post, and download streams the body to a file while reporting
 * progress. Only IOException is caught; it is logged and then passed to onError.
 */
package com.peldavex.czt.Utils;

import com.alibaba.fastjson.JSONObject;
import com.peldavex.czt.Http.HttpUtils;
import com.vector.update_app.HttpManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Map;

/**
 * The update check's HTTP side, over the same plain HTTP as HttpUtils: the parameters are posted
 * as JSON, and every callback arrives on a worker thread.
 */
public class OkGoUpdateHttpUtil implements HttpManager {

    @Override
    public void asyncGet(String url, Map<String, String> params, Callback callBack) {
        new Thread(() -> {
            try {
                StringBuilder address = new StringBuilder(url);
                // "?" starts the query unless the URL already has one: "u?a=1" with b = "x y"
                // becomes "u?a=1&b=x+y".
                char separator = url.contains("?") ? '&' : '?';
                for (Map.Entry<String, String> param : params.entrySet()) {
                    address.append(separator).append(URLEncoder.encode(param.getKey(), "UTF-8"))
                            .append('=').append(URLEncoder.encode(param.getValue(), "UTF-8"));
                    separator = '&';
                }
                callBack.onResponse(HttpUtils.read(new URL(address.toString()).openStream()));
            } catch (IOException e) {
                LogUtils.e("OkGoUpdateHttpUtil", url + " " + e);
                // The error text passed on is HttpUtils.FAILED.
                callBack.onError(HttpUtils.FAILED);
            }
        }).start();
    }

    @Override
    public void asyncPost(String url, Map<String, String> params, Callback callBack) {
        new Thread(() -> {
            try {
                callBack.onResponse(HttpUtils.post(url, JSONObject.toJSONString(params)));
            } catch (IOException e) {
                LogUtils.e("OkGoUpdateHttpUtil", url + " " + e);
                callBack.onError(HttpUtils.FAILED);
            }
        }).start();
    }

    /**
     * Saves url as path/fileName, reporting the fraction done (0 to 1) whenever a whole percent
     * more has arrived.
     */
    @Override
    public void download(String url, String path, String fileName, FileCallback callback) {
        // Called on the caller's thread, before the worker thread starts.
        callback.onBefore();
        new Thread(() -> {
            File file = new File(path, fileName);
            try {
                URLConnection connection = new URL(url).openConnection();
                // getContentLength returns -1 when the server sends no length, and then no
                // progress is reported.
                long total = connection.getContentLength();
                // Creates any missing parent folders so that FileOutputStream can open the file.
                file.getParentFile().mkdirs();
                // Both streams are closed before onResponse, so the file is complete when it is
                // handed over.
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    long percent = 0;
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        // Integer division counts whole percents: for a total of 1,000,000, the
                        // first 8192 bytes give 0, and after 16384 it reaches 1 and reports
                        // 0.016384, so there are at most 100 reports.
                        if (total > 0 && done * 100 / total > percent) {
                            percent = done * 100 / total;
                            callback.onProgress((float) done / total, total);
                        }
                    }
                }
                callback.onResponse(file);
            } catch (IOException e) {
                LogUtils.e("OkGoUpdateHttpUtil", url + " " + e);
                // A failed download can leave a partly written file at path/fileName.
                callback.onError("下载失败");
            }
        }).start();
    }
}
