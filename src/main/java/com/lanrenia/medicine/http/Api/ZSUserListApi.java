/*
 * Declares a Retrofit call that form-posts pager as the field jsonstr to user/user_get_zsuser and
 * emits the reply as an HttpResponse Observable.
 */
package com.lanrenia.medicine.http.Api;

import com.lanrenia.medicine.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ZSUserListApi {
    @FormUrlEncoded
    @POST("user/user_get_zsuser")
    Observable<HttpResponse> getUserList(
            @Field("jsonstr") String pager);
}
