/*
 * Request body whose only content is the user token, which fastjson writes under the key Token
 * through its annotation.
 */
package com.peldavex.czt.Home.Bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.peldavex.czt.Base.BaseBean;

public class RequestLegalPersonInfo extends BaseBean {

    @JSONField(name = "Token")
    private String Token;             //	String	用户TOKEN

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }
}
