package com.lanrenia.common.http.exception;

/**
 * A reply whose Result is not 1: code is the Result, the message the server's Msg.
 */
public class WXUnBindException extends RuntimeException {

    private final int code;

    public WXUnBindException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
