package com.lanrenia.medicine.http.Api;

import com.lanrenia.medicine.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RegisterApi {
    /**
     * Sends an SMS code to mobile; Msg says it went.
     */
    @FormUrlEncoded
    @POST("user/send_register_yzm")
    Observable<HttpResponse> getCode(@Field("jsonstr") String jsonstr);

    /**
     * Registers the phone (accountname) with the code it got (yzm); Msg says it worked.
     */
    @FormUrlEncoded
    @POST("user/user_register")
    Observable<HttpResponse> register(@Field("jsonstr") String jsonstr);
}
