/*
 * Stand-in for OkGo's com.lzy.okgo.model.Response (library not served here): the result handed to
 * the callbacks; body() is the downloaded file, null on error.
 */
package com.lzy.okgo.model;

public class Response<T> {

    private final T body;

    public Response(T body) {
        this.body = body;
    }

    public T body() {
        return body;
    }
}
