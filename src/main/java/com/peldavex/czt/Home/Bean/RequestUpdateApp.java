/*
 * Request body for an app update check. Unlike the other requests here it carries no token; it
 * sends a random number and a check code derived from that number instead.
 */
package com.peldavex.czt.Home.Bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.peldavex.czt.Base.BaseBean;

public class RequestUpdateApp extends BaseBean {

    @JSONField(name = "AppType")
    private int AppType;             //	Int	应用类型 1：安卓
    @JSONField(name = "Version")
    private String Version;             //	String	当前版本号
    @JSONField(name = "Number")
    private int Number;             //	Int	随机数
    /**
     * Key is derived from the Number that is sent with it, so Number is set first; changing Number
     * afterwards leaves a mismatched pair.
     */
    @JSONField(name = "Key")
    private String Key;             //	String	校验码 SHA1(密钥+随机数)

    public int getAppType() {
        return AppType;
    }

    public void setAppType(int appType) {
        AppType = appType;
    }

    public String getVersion() {
        return Version;
    }

    public void setVersion(String version) {
        Version = version;
    }

    public int getNumber() {
        return Number;
    }

    public void setNumber(int number) {
        Number = number;
    }

    public String getKey() {
        return Key;
    }

    public void setKey(String key) {
        Key = key;
    }
}
