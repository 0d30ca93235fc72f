/*
 * Stand-in for OkGo (com.lzy.okgo.OkGo), the HTTP client library the app downloads files with; the
 * library is not served here. Only the GET file download of CunZhengModel: OkGo.<File>get(url)
 * .execute(FileCallback), carried out with the platform's HttpURLConnection.
 */
package com.lzy.okgo;

import com.lzy.okgo.request.base.Request;

public class OkGo {

    public static <T> Request<T, ?> get(String url) {
        return new Request<T, Request>(url);
    }
}
