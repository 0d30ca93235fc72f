/*
 * Request body for a user lookup keyed by a parent id and a user id, with the token; fastjson
 * writes each field under its @JSONField key.
 */
package com.peldavex.czt.Home.Bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.peldavex.czt.Base.BaseBean;

public class RequestGetUser extends BaseBean {

    @JSONField(name = "Token")
    private String Token;             //	String	用户TOKEN
    @JSONField(name = "Pid")
    private int Pid;             //	Int	上级ID 0：公证处
    /**
     * Uid is a primitive int, so an unset id goes out as 0.
     */
    @JSONField(name = "Uid")
    private int Uid;             //	Int	用户ID

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    public int getPid() {
        return Pid;
    }

    public void setPid(int pid) {
        Pid = pid;
    }

    public int getUid() {
        return Uid;
    }

    public void setUid(int uid) {
        Uid = uid;
    }
}
