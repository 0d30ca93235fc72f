package com.peldavex.czt.Login.Bean;

/**
 * Result 1 means the token is still valid; otherwise Message says why it is not.
 */
public class ResponseCheckToken {

    private int Result;
    private String Message;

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
}
