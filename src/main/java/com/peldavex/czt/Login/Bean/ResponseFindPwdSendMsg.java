package com.peldavex.czt.Login.Bean;

import java.io.Serializable;

/**
 * Reply to the first password-recovery step. Mobile is where the code was sent; UserName is not
 * in the reply but set by the app, and the bean travels as the "Data" extra to the next steps.
 */
public class ResponseFindPwdSendMsg implements Serializable {

    private int Result;
    private String Message;
    private String Mobile;
    private String UserName;

    public int getResult() {
        return Result;
    }

    public void setResult(int Result) {
        this.Result = Result;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }
}
