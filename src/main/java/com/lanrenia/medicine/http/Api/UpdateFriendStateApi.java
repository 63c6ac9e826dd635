/*
 * Declares a Retrofit call that form-posts data as the field jsonstr to msg/friend_update, which
 * is the same path UpdateFriendRemakeApi uses.
 */
package com.lanrenia.medicine.http.Api;

import com.lanrenia.medicine.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UpdateFriendStateApi {
    @FormUrlEncoded
    @POST("msg/friend_update")
    Observable<HttpResponse> updateState(
            @Field("jsonstr") String data);
}
