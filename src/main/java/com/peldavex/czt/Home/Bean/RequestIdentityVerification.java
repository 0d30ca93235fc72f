/*
 * Request body for identity verification: a token and certificate id, a method code, the person's
 * name and ID number, and two image strings.
 */
package com.peldavex.czt.Home.Bean;

import com.peldavex.czt.Base.BaseBean;

public class RequestIdentityVerification extends BaseBean{
    /**
     * A String here, while the other certificate requests carry an int CretID.
     */
    private String CertID;
    private String Token;
    /**
     * A String, so the codes must be set as the text "1" or "2"; it stays null until set.
     */
    private String Method;  //1:生僻字，2：实名认证
    private String TrueName;
    private String IdCard;
    private String Image1;  // 认证文件路径
    private String Image2;  // 公安部比对照片

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    public String getMethod() {
        return Method;
    }

    public void setMethod(String method) {
        Method = method;
    }

    public String getTrueName() {
        return TrueName;
    }

    public void setTrueName(String trueName) {
        TrueName = trueName;
    }

    public String getIdCard() {
        return IdCard;
    }

    public void setIdCard(String idCard) {
        IdCard = idCard;
    }

    public String getImage1() {
        return Image1;
    }

    public void setImage1(String image1) {
        Image1 = image1;
    }

    public String getImage2() {
        return Image2;
    }

    public void setImage2(String image2) {
        Image2 = image2;
    }

    public String getCertID() {
        return CertID;
    }

    public void setCertID(String certID) {
        CertID = certID;
    }
}
