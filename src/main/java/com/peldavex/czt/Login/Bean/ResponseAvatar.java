package com.peldavex.czt.Login.Bean;

/**
 * Reply to the avatar upload; UrlPath is where the server keeps the new avatar.
 */
public class ResponseAvatar {

    private int Result;
    private String Message;
    private String UrlPath;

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

    public String getUrlPath() {
        return UrlPath;
    }

    public void setUrlPath(String UrlPath) {
        this.UrlPath = UrlPath;
    }
}
