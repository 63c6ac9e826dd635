/*
 * Declares a Retrofit call that form-posts phone as the field jsonstr to user/send_modify_pwd_yzm,
 * returning the reply as an HttpResponse Observable.
 */
package com.lanrenia.medicine.http.Api;

import com.lanrenia.medicine.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UpdatePwdCodeApi {
    @FormUrlEncoded
    @POST("user/send_modify_pwd_yzm")
    Observable<HttpResponse> getCode(@Field("jsonstr") String phone);
}
