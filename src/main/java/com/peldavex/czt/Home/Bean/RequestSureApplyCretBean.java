/*
 * Request body that moves one certificate to a new status: the token, the certificate's numeric id
 * and the target status are written under their @JSONField keys.
 */
package com.peldavex.czt.Home.Bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.peldavex.czt.Base.BaseBean;

public class RequestSureApplyCretBean extends BaseBean {

    @JSONField(name = "Token")
    private String Token;             //	String	用户TOKEN
    @JSONField(name = "CretID")
    private int CretID;             //	Int	证书id
    /**
     * Status is a String although its values are numbers, so callers pass text such as "5", not
     * the int 5.
     */
    @JSONField(name = "Status")
    private String Status;             //	String	状态 1：确认申请 5：出证 7：补证

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    public int getCretID() {
        return CretID;
    }

    public void setCretID(int cretID) {
        CretID = cretID;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }
}
