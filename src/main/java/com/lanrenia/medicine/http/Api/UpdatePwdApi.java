/*
 * Declares a Retrofit call that form-posts pwd as the field jsonstr to user/user_update_pw and
 * emits the reply as an HttpResponse Observable.
 */
package com.lanrenia.medicine.http.Api;

import com.lanrenia.medicine.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UpdatePwdApi {
    @FormUrlEncoded
    @POST("user/user_update_pw")
    Observable<HttpResponse> updatePwd(
            @Field("jsonstr") String pwd);
}
