/*
 * Appends a fixed private suffix to a password and passes the result to DecodeUtil.encryptSHA1,
 * and also exposes two public key strings.
 */
package com.peldavex.czt.Utils;

/**
 * 管理登陆及修改密码加密传递方式
 */
public class PasswordUtil {
    //密钥管理
    //保存证据数据密钥
    public static String des_key = "DES_KEY_";
    //保存列表密钥
    public static String des_LV = "DES_IV__";
    private static String key = "SALT_PLACEHOLDER";

    //获取加密后的密码
    public static String getUpKey(String password){
        return DecodeUtil.encryptSHA1(password+key);
    }
}
