/*
 * Logout dialog 75% of the screen wide. It shows a message, which can be replaced by setMessage,
 * and its single button runs logout. logout ends the Heart instance, then posts the user's id and
 * token. A result of 1 clears the stored user and calls exitLogin on the application; any other
 * result shows the server's message. The dialog is dismissed after any response or failure, if it
 * is still attached.
 */
package com.peldavex.czt.Home.Dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ScreenUtils;
import com.peldavex.czt.Base.BaseApplication;
import com.peldavex.czt.Base.BaseDialogfragment;
import com.peldavex.czt.Http.HttpUtils;
import com.peldavex.czt.Login.Bean.RequestLogout;
import com.peldavex.czt.Login.Bean.ResponseLogout;
import com.peldavex.czt.R;
import com.peldavex.czt.Utils.DataUtil;
import com.peldavex.czt.Utils.LogUtils;
import com.peldavex.czt.Utils.ToastUtils;
import com.peldavex.czt.Utils.URLUtil;
import com.peldavex.czt.Utils.Util;
import com.peldavex.czt.services.Heart;

/**
 * 确定提示框
 */

public class OutLoginDialog extends BaseDialogfragment {


    /**
     * Looked up with findViewById rather than through a ButterKnife binding.
     */
    private TextView mTvMsg;
    /**
     * Default text, replaced by setMessage.
     */
    private String message = "您的账号";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //设置dialog宽度
        setWidth((int) (ScreenUtils.getScreenWidth() * 0.75));
        View view = inflater.inflate(R.layout.dialog_out, container);
        mTvMsg = view.findViewById(R.id.tv_msg);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // The text is set in onStart, so a setMessage call made before the dialog next starts is
        // still shown.
        mTvMsg.setText(message);

    }


    @OnClick({R.id.btn_sure})
    public void onViewClicked() {
        if (!Util.isClickAllowed()) {
            return;
        }
        logout();
    }


    /**
     * Has no visible effect until the next onStart.
     */
    public void setMessage(String msg) {
        this.message = msg;
    }


    /**
     * 退出登陆
     */
    public void logout() {
        RequestLogout params = new RequestLogout();
        params.setID(BaseApplication.getUserData().getID());
        params.setToken(BaseApplication.getUserData().getToken());
        String json = params.toJson();

        // Heart is ended before the request goes out, so this runs whether or not the server then
        // accepts the logout.
        Heart.getInstance().end();
        // the request body carries the token, so only the user id is logged
        LogUtils.e("退出登录", String.valueOf(BaseApplication.getUserData().getID()));
        HttpUtils.sendPost(URLUtil.logout, json, new HttpUtils.ResposeCallback() {
            @Override
            public void onSuccess(String message) {
                // The reply is parsed into ResponseLogout. A getResult() of 1 counts as success;
                // any other value shows the server's message instead.
                ResponseLogout baseRespone = JSONObject.parseObject(message, ResponseLogout.class);
                LogUtils.e("退出登录", baseRespone.toString());
                if (baseRespone.getResult() == 1) {
                    // Local user data is cleared before exitLogin is called.
                    DataUtil.clearUser();
                    BaseApplication.context.exitLogin();
                } else {
                    ToastUtils.showToast(BaseApplication.context, baseRespone.getMessage());
                }
                // The dialog is dismissed on every response, success or not, unless the screen
                // was re-created meanwhile and this instance is no longer attached.
                if (isAdded()) dismissAllowingStateLoss();
            }

            @Override
            public void onFailure(String mes) {
                LogUtils.e("退出登录", mes);
                // On failure the user sees the failure text as a toast.
                ToastUtils.showToast(BaseApplication.context, mes);
                if (isAdded()) dismissAllowingStateLoss();
            }
        });
    }
}
