/*
 * Request body carrying a user's feedback text and contact phone, plus the app type and app
 * version that sent it. fastjson serialises each private field under the capitalised key given by
 * its @JSONField, not from the getter names.
 */
package com.peldavex.czt.Home.Bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.peldavex.czt.Base.BaseBean;

public class RequestFeedBack extends BaseBean {

    @JSONField(name = "Token")
    private String Token;             //	String	用户TOKEN
    @JSONField(name = "AppType")
    private int AppType;             //	Int	应用类型 1：安卓
    /**
     * AppVersion is an integer, unlike the text Version of RequestUpdateApp, so the caller passes
     * a numeric version code rather than a dotted name.
     */
    @JSONField(name = "AppVersion")
    private int AppVersion;             //	Int	应用版本号
    @JSONField(name = "Mobile")
    private String Mobile;             //	String	联系电话
    @JSONField(name = "Contents")
    private String Contents;             //	String	反馈内容

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    public int getAppType() {
        return AppType;
    }

    public void setAppType(int appType) {
        AppType = appType;
    }

    public int getAppVersion() {
        return AppVersion;
    }

    public void setAppVersion(int appVersion) {
        AppVersion = appVersion;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getContents() {
        return Contents;
    }

    public void setContents(String contents) {
        Contents = contents;
    }
}
