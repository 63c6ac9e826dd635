// Stand-in for the NetEase IM SDK's InvocationFuture: the in-memory services finish at once, so
// the callback hears the result as soon as it is set. Codes are the SDK's (200 is success).
package com.netease.nimlib.sdk;

public class InvocationFuture<T> {
    private final int code;
    private final T result;

    public InvocationFuture(int code, T result) {
        this.code = code;
        this.result = result;
    }

    public void setCallback(RequestCallback<T> callback) {
        if (code == 200) {
            callback.onSuccess(result);
        } else {
            callback.onFailed(code);
        }
    }
}
