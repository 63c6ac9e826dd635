package com.lanrenia.common.http;

import com.google.gson.annotations.SerializedName;

/**
 * The whole reply envelope, for calls declared with it: code is the server's Result ("1" on
 * success), message its Msg.
 */
public class HttpResponse<T> {

    @SerializedName("Result")
    private String code;
    @SerializedName("Msg")
    private String message;
    @SerializedName("jsonData")
    private T data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
