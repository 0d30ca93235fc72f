/*
 * Parsed reply to a certificate application: a result code, a message and the new certificate's
 * id, as the sample in the comment shows.
 */
package com.peldavex.czt.Home.Bean;

public class ResponseApplyCret {

    /**
     * Result : 1
     * Message : 申请成功
     * CretID : 7
     */

    private int Result;
    private String Message;
    private int CretID;

    public int getResult() {
        return Result;
    }

    public void setResult(int result) {
        Result = result;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public int getCretID() {
        return CretID;
    }

    public void setCretID(int cretID) {
        CretID = cretID;
    }
}
