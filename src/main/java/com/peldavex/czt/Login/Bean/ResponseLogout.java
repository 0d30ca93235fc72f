/*
 * Logout reply holding a Result code and a Message, both filled through the setters. toString
 * prints both and quotes Message; for example, Result 1 with Message ok prints
 * ResponseLogout{Result=1, Message='ok'}.
 */
package com.peldavex.czt.Login.Bean;

public class ResponseLogout {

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

    @Override
    public String toString() {
        return "ResponseLogout{" +
                "Result=" + Result +
                ", Message='" + Message + '\'' +
                '}';
    }
}
