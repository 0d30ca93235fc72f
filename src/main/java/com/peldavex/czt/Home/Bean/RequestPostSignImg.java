/*
 * Request body that sends a signature image as Base64 text for one certificate, together with the
 * user token and the rare-character flag.
 */
package com.peldavex.czt.Home.Bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.peldavex.czt.Base.BaseBean;

public class RequestPostSignImg extends BaseBean{
    @JSONField(name = "Token")
    private String Token;             //	String	用户TOKEN
    @JSONField(name = "CretID")
    private int CretID;             //	Int	证书编号

    /**
     * The whole image travels inline, and Base64 makes the text about a third larger than the
     * image bytes.
     */
    @JSONField(name = "Baseimg")
    private String Baseimg;             //	String	签字图片，Base64字符
    /**
     * The int default of 0 sends "no" unless set.
     */
    @JSONField(name = "IsBilu")
    private int IsBilu;             //	Int	生僻字识别，1：是，0：否


    public int getIsBilu() {
        return IsBilu;
    }

    public void setIsBilu(int isBilu) {
        IsBilu = isBilu;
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

    public String getBaseimg() {
        return Baseimg;
    }

    public void setBaseimg(String baseimg) {
        Baseimg = baseimg;
    }
}
