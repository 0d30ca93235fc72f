/*
 * Request body asking for the apply status of one piece of evidence, named by numeric id and by
 * name, with the user token; each field is written under its @JSONField key.
 */
package com.peldavex.czt.Home.Bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.peldavex.czt.Base.BaseBean;

public class RequestGetCaseApplyStatusBean extends BaseBean {

    @JSONField(name = "Token")
    private String Token;             //	String	用户TOKEN
    /**
     * The id is a primitive int, so an unset id is sent as 0.
     */
    @JSONField(name = "CaseId")
    private int CaseId;             //	Int	证据ID
    @JSONField(name = "CaseName")
    private String CaseName;             //	String	证据名称

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    public int getCaseId() {
        return CaseId;
    }

    public void setCaseId(int caseId) {
        CaseId = caseId;
    }

    public String getCaseName() {
        return CaseName;
    }

    public void setCaseName(String caseName) {
        CaseName = caseName;
    }
}
