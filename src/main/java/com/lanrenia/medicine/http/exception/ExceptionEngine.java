/*
 * Turns any Throwable from a network call into an ApiException whose Result is an HTTP status, a
 * server-supplied code, or one of the 1000–1004 constants below, each paired with a user-facing
 * message. The instanceof checks run in a fixed order, and the first match wins; anything
 * unmatched falls through to UN_KNOWN_ERROR. Most branches also raise a toast through showToast.
 * The ServerException and ConnectException branches return silently, so their callers must surface
 * the message themselves if needed.
 */
package com.lanrenia.medicine.http.exception;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;
import com.lanrenia.common.GlobalApplication;
import com.lanrenia.common.utils.ThreadUtils;
import com.lanrenia.medicine.utils.ToastUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.HttpException;

public class ExceptionEngine {

    /**
     * These local codes sit in the 1000s, so they are not confused with the HTTP status codes that
     * the HttpException branch stores in the same Result field.
     */
    public static final int UN_KNOWN_ERROR = 1000;

    public static final int ANALYTIC_SERVER_DATA_ERROR = 1001;

    public static final int ANALYTIC_CLIENT_DATA_ERROR = 1002;

    public static final int CONNECT_ERROR = 1003;

    public static final int TIME_OUT_ERROR = 1004;

    public static ApiException handleException(Throwable e){
        ApiException ex;
        if (e instanceof HttpException) {             //HTTP错误
            HttpException httpException = (HttpException) e;
            ex = new ApiException(e, httpException.code());
            ex.setMsg("网络错误 code: " + httpException.code());
            showToast("网络错误 code: " + httpException.code());
            return ex;
        } else if (e instanceof ServerException){    //服务器返回的错误
            ServerException resultException = (ServerException) e;
            ex = new ApiException(resultException, resultException.getResult());
            ex.setMsg(resultException.getMsg());
            return ex;
        }else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException || e instanceof MalformedJsonException) {
            ex = new ApiException(e, ANALYTIC_SERVER_DATA_ERROR);
            ex.setMsg("解析错误");            //均视为解析错误
            showToast("解析错误");
            return ex;
        }else if(e instanceof ConnectException){
            ex = new ApiException(e, CONNECT_ERROR);
            ex.setMsg("网络连接失败");  //均视为网络错误
            return ex;
        } else if(e instanceof SocketTimeoutException){
            ex = new ApiException(e, TIME_OUT_ERROR);
            ex.setMsg("网络超时");  //均视为网络错误
            showToast("网络超时");
            return ex;
        }else if(e.toString().contains("No address associated with hostname")){
            ex = new ApiException(e, CONNECT_ERROR);
            ex.setMsg("网络连接失败");  //均视为网络错误
            showToast("网络连接失败");
            return ex;
        } else {
            ex = new ApiException(e, UN_KNOWN_ERROR);
            ex.setMsg("未知错误");          //未知错误
            // Unlike the stored Msg, the toast appends e.getMessage(). String concatenation turns
            // a null message into the literal text null.
            showToast("未知错误"+e.getMessage());
            return ex;
        }
    }

    /**
     * Every toast raised by handleException goes through here. The toast runs inside a lambda
     * handed to ThreadUtils.runOnUiThread and uses the application context from GlobalApplication
     * rather than any caller's context.
     */
    private static void showToast(String msg){
        ThreadUtils.runOnUiThread(() -> ToastUtils.showToast(GlobalApplication.getContext(),msg, false));
    }
}
