/*
 * Request body for a password change, carrying the token and the old and new passwords under their
 * capitalised JSON keys.
 */
package com.peldavex.czt.Home.Bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.peldavex.czt.Base.BaseBean;

public class RequestChangePassword extends BaseBean {

    @JSONField(name = "Token")
    private String Token;             //	String	用户TOKEN
    /**
     * The bean stores whatever string it is given and does no encryption itself, so callers must
     * encrypt both values first.
     */
    @JSONField(name = "OldPwd")
    private String OldPwd;             //	String	旧密码(DES加密)
    @JSONField(name = "NewPwd")
    private String NewPwd;             //	String	新密码(DES加密)

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    public String getOldPwd() {
        return OldPwd;
    }

    public void setOldPwd(String oldPwd) {
        OldPwd = oldPwd;
    }

    public String getNewPwd() {
        return NewPwd;
    }

    public void setNewPwd(String newPwd) {
        NewPwd = newPwd;
    }
}
