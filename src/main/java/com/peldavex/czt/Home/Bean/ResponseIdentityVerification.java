/*
 * Holds one response with an integer Result, a Message, a verification_result string, a Similarity
 * string and two int fields, onlyfaceid and onlycardid. It is Serializable and its fields are all
 * Strings and ints, so a whole instance can be passed in a Bundle or Intent as one value.
 */
package com.peldavex.czt.Home.Bean;

import java.io.Serializable;

public class ResponseIdentityVerification implements Serializable {

    private int Result;
    private String Message;
    private String verification_result;
    /**
     * Similarity is kept as a String, so a caller must parse it before any numeric comparison.
     */
    private String Similarity;
    private int onlyfaceid;
    private int onlycardid;

    public int getOnlyfaceid() {
        return onlyfaceid;
    }

    public void setOnlyfaceid(int onlyfaceid) {
        this.onlyfaceid = onlyfaceid;
    }

    public int getOnlycardid() {
        return onlycardid;
    }

    public void setOnlycardid(int onlycardid) {
        this.onlycardid = onlycardid;
    }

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

    public String getVerification_result() {
        return verification_result;
    }

    public void setVerification_result(String verification_result) {
        this.verification_result = verification_result;
    }

    public String getSimilarity() {
        return Similarity;
    }

    public void setSimilarity(String Similarity) {
        this.Similarity = Similarity;
    }
}
