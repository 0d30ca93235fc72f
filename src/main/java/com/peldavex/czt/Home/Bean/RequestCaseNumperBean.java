/*
 * Request body pairing the user token with an int CaseType, both written under capitalised JSON
 * keys, with no validation of either; an unset CaseType is sent as 0.
 */
package com.peldavex.czt.Home.Bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.peldavex.czt.Base.BaseBean;

public class RequestCaseNumperBean extends BaseBean {

    @JSONField(name = "Token")
    private String Token;             //	String	用户TOKEN
    @JSONField(name = "CaseType")
    private int CaseType;             //	Int	证据类型

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    public int getCaseType() {
        return CaseType;
    }

    public void setCaseType(int caseType) {
        CaseType = caseType;
    }
}
