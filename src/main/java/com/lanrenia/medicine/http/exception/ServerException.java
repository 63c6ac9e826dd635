/*
 * An unchecked exception carrying a server result code and message. handleException copies both
 * into an ApiException.
 */
package com.lanrenia.medicine.http.exception;

public class ServerException extends RuntimeException {

    private int Result;
    private String Msg;

    public ServerException(int Result, String Msg) {
        this.Result = Result;
        this.Msg = Msg;
    }

    public int getResult() {
        return Result;
    }

    public String getMsg() {
        return Msg;
    }
}
