/*
 * Request body naming one certificate by CretID, with the caller's token, a signed flag and the
 * certificate type, each mapped by @JSONField.
 */
package com.peldavex.czt.Home.Bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.peldavex.czt.Base.BaseBean;

public class RequestGetCretFile extends BaseBean{
    @JSONField(name = "Token")
    private String Token;             //	String	用户TOKEN
    @JSONField(name = "CretID")
    private int CretID;             //	Int	证书id
    /**
     * The int default of 0 means an unset flag is sent as "not signed".
     */
    @JSONField(name = "IsSign")
    private int IsSign;             //	Int	是否已签字 1：已签字  0：未签字

    /**
     * Any int is accepted here; no range is checked.
     */
    @JSONField(name = "FileCaseType")
    private int FileCaseType;             //	Int	申请证书类型

    public int getFileCaseType() {
        return FileCaseType;
    }

    public void setFileCaseType(int fileCaseType) {
        FileCaseType = fileCaseType;
    }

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

    public int getIsSign() {
        return IsSign;
    }

    public void setIsSign(int isSign) {
        IsSign = isSign;
    }
}
