package com.lanrenia.medicine.http.Api;

import com.lanrenia.medicine.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ProxySetApi {
    /**
     * The user's agent settings: jsonData {czd, daili_sort, daili_type, qudao, keshi}.
     */
    @FormUrlEncoded
    @POST("user/user_get_caigou_daili_info")
    Observable<HttpResponse> getProxySet(@Field("jsonstr") String jsonstr);

    /**
     * Saves them; Msg says it worked.
     */
    @FormUrlEncoded
    @POST("user/user_update_caigou_daili_info")
    Observable<HttpResponse> updateProxySet(@Field("jsonstr") String jsonstr);
}
