/*
 * Holds a response of an integer Result, a Message and a single Url string, with plain accessors
 * that accept null and check nothing.
 */
package com.peldavex.czt.Home.Bean;

public class ResponseGetReport {

    private int Result;
    private String Message;
    private String Url;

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

    public String getUrl() {
        return Url;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }
}
