package com.peldavex.czt.Http;

import com.alibaba.fastjson.JSONObject;
import com.peldavex.czt.AppTest;
import com.peldavex.czt.Login.Bean.LoginResponse;
import com.peldavex.czt.Utils.PasswordUtil;
import com.peldavex.czt.Utils.URLUtil;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HttpUtilsTest extends AppTest {

    /** Result 1 hands the whole body to onSuccess, another Result its Message to onFailure, no reply a readable text. */
    @Test
    public void splitsRepliesByResult() {
        JSONObject good = new JSONObject();
        good.put("UserName", "czt_company");
        // The password is sent through PasswordUtil.getUpKey, the same form the login request
        // uses.
        good.put("Password", PasswordUtil.getUpKey("Czt@2024"));
        String accepted = post(URLUtil.login, good.toJSONString());
        assertTrue(accepted, accepted.startsWith("ok:"));
        // substring(3) removes "ok:", and what remains must parse as a full LoginResponse.
        assertEquals("czt_company", JSONObject.parseObject(accepted.substring(3), LoginResponse.class)
                .getUserData().getUserName());

        good.put("Password", PasswordUtil.getUpKey("wrong"));
        String refused = post(URLUtil.login, good.toJSONString());
        // Only checks that the refusal has some message text, not what it says.
        assertTrue(refused, refused.startsWith("failed:") && refused.length() > "failed:".length());

        // Port 1 on loopback normally has no listener, so the connection fails and the callback
        // receives the HttpUtils.FAILED text.
        assertEquals("failed:" + HttpUtils.FAILED, post("http://127.0.0.1:1/Login", good.toJSONString()));
    }

    private static String post(String url, String json) {
        AtomicReference<String> result = new AtomicReference<>();
        HttpUtils.sendPost(url, json, new HttpUtils.ResposeCallback() {
            @Override
            public void onSuccess(String data) {
                // Only one of the two callbacks is expected per call; the prefix records which one
                // fired.
                result.set("ok:" + data);
            }

            @Override
            public void onFailure(String msg) {
                result.set("failed:" + msg);
            }
        });
        waitFor(() -> result.get() != null);
        return result.get();
    }
}
