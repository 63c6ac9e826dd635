/*
 * A checked exception that carries a numeric Result code and a display message. ExceptionEngine
 * builds one for every failure it classifies.
 */
package com.lanrenia.medicine.http.exception;

public class ApiException extends Exception {

    private int Result;
    private String Msg;

    /**
     * Wraps the original cause. Msg stays null until setMsg is called, which ExceptionEngine
     * always does right after construction.
     */
    public ApiException(Throwable throwable, int result) {
        super(throwable);
        this.Result = result;
    }

    public ApiException(int Result, String Msg) {
        this.Result = Result;
        this.Msg = Msg;
    }

    public int getResult() {
        return Result;
    }

    public void setResult(int result) {
        Result = result;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }
}
