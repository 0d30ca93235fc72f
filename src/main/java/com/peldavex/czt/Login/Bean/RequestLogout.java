/*
 * Logout request body holding the user ID and Token. @JSONField fixes their JSON keys as "ID" and
 * "Token", and an ID that was never set goes out as 0.
 */
package com.peldavex.czt.Login.Bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.peldavex.czt.Base.BaseBean;

public class RequestLogout extends BaseBean {

    @JSONField(name = "ID")
    private int ID;             //	Int	用户ID
    @JSONField(name = "Token")
    private String Token;             //	String	用户TOKEN

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }
}
