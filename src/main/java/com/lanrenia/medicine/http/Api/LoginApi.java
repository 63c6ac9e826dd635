package com.lanrenia.medicine.http.Api;

import com.lanrenia.medicine.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LoginApi {
    /**
     * Logs in with accountname and accountpw; jsonData is the user, with a new token.
     */
    @FormUrlEncoded
    @POST("user/user_login")
    Observable<HttpResponse> login(@Field("jsonstr") String jsonstr);
}
