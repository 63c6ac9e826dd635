package com.lanrenia.medicine.http.Api;

import com.lanrenia.medicine.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MyfriendApi {
    /**
     * A page of the user's friends; Msg is the page count.
     */
    @FormUrlEncoded
    @POST("msg/get_friend_list")
    Observable<HttpResponse> getFriendList(@Field("jsonstr") String jsonstr);
}
