/*
 * Declares a Retrofit call that form-posts user as the field jsonstr to user/user_update and emits
 * the reply as an HttpResponse Observable.
 */
package com.lanrenia.medicine.http.Api;

import com.lanrenia.medicine.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UpdateUserApi {
    @FormUrlEncoded
    @POST("user/user_update")
    Observable<HttpResponse> UpdateUser(
            @Field("jsonstr") String user);
}
