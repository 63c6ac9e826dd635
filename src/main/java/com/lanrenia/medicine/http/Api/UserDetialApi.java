/*
 * Declares a Retrofit call that form-posts userid as the field jsonstr to user/user_get_userinfo
 * and emits the reply as an HttpResponse Observable.
 */
package com.lanrenia.medicine.http.Api;

import com.lanrenia.medicine.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UserDetialApi {
    @FormUrlEncoded
    @POST("user/user_get_userinfo")
    Observable<HttpResponse> getUserDetial(
            @Field("jsonstr") String userid);
}
