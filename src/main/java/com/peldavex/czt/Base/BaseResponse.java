package com.peldavex.czt.Base;

/**
 * The envelope every reply carries: Result 1 means success, Message is the text to show.
 */
public class BaseResponse {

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
