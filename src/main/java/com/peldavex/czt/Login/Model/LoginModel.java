package com.peldavex.czt.Login.Model;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.peldavex.czt.Base.BaseApplication;
import com.peldavex.czt.Http.HttpUtils;
import com.peldavex.czt.Login.Bean.LoginResponse;
import com.peldavex.czt.Login.Bean.ResponseAvatar;
import com.peldavex.czt.Login.Bean.ResponseFindPwdSendMsg;
import com.peldavex.czt.Utils.DecodeUtil;
import com.peldavex.czt.Utils.LogUtils;
import com.peldavex.czt.Utils.PasswordUtil;
import com.peldavex.czt.Utils.URLUtil;

/**
 * The network side of the login, password-recovery and avatar screens. Every outcome goes back
 * through the Handler as a "what" code: the success code with the parsed reply, the error code
 * with the text to show.
 */
public class LoginModel {
    private Handler handler;

    public LoginModel(Handler handler) {
        this.handler = handler;
    }

    /**
     * 登录
     *
     * @param password 明文密码, sent as PasswordUtil.getUpKey(password)
     * @param code     登录页显示的验证码
     */
    public void login(String username, String password, String code) {
        JSONObject request = new JSONObject();
        request.put("UserName", username);
        request.put("Password", PasswordUtil.getUpKey(password));
        request.put("Code", code);
        LogUtils.e("登录", username);
        HttpUtils.sendPost(URLUtil.login, request.toJSONString(), new HttpUtils.ResposeCallback() {
            @Override
            public void onSuccess(String data) {
                // what=4 carries the parsed LoginResponse and 5 the error text.
                sendMessage(4, JSONObject.parseObject(data, LoginResponse.class));
            }

            @Override
            public void onFailure(String msg) {
                sendMessage(5, msg);
            }
        });
    }

    /**
     * 找回密码
     *
     * @param type     "1" 发送短信验证码, "2" 校验验证码, "3" 设置新密码
     * @param password 新的明文密码 (type "3"), sent DES-encrypted like the password change
     * @param code     短信验证码 (type "2")
     */
    public void forgetPassword(String type, String userName, String password, String code, int successWhat, int errorWhat) {
        JSONObject request = new JSONObject();
        request.put("Type", type);
        request.put("UserName", userName);
        request.put("Password", DecodeUtil.encryptAsDoNet(password));
        request.put("Code", code);
        LogUtils.e("找回密码", type + " " + userName);
        HttpUtils.sendPost(URLUtil.findPwdSendMsg, request.toJSONString(), new HttpUtils.ResposeCallback() {
            @Override
            public void onSuccess(String data) {
                sendMessage(successWhat, JSONObject.parseObject(data, ResponseFindPwdSendMsg.class));
            }

            @Override
            public void onFailure(String msg) {
                sendMessage(errorWhat, msg);
            }
        });
    }

    /**
     * 上传头像
     *
     * @param avatar "data:image/jpeg;base64," followed by the image
     */
    public void uploadAvatar(String avatar, int successWhat, int errorWhat) {
        JSONObject request = new JSONObject();
        request.put("Token", BaseApplication.getUserData().getToken());
        request.put("Baseimg", avatar);
        HttpUtils.sendPost(URLUtil.uploadUserProfile, request.toJSONString(), new HttpUtils.ResposeCallback() {
            @Override
            public void onSuccess(String data) {
                sendMessage(successWhat, JSONObject.parseObject(data, ResponseAvatar.class));
            }

            @Override
            public void onFailure(String msg) {
                sendMessage(errorWhat, msg);
            }
        });
    }

    /**
     * 发送全局消息，统一回调
     */
    final void sendMessage(int what, Object object) {
        Message msg = handler.obtainMessage();
        msg.what = what;
        msg.obj = object;
        handler.sendMessage(msg);
    }
}
