package com.lanrenia.medicine.http.Api;

import com.lanrenia.medicine.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MyCollectApi {
    /**
     * A page of the user's collected products; Msg is the page count.
     */
    @FormUrlEncoded
    @POST("product/get_shoucang_list")
    Observable<HttpResponse> getCollectList(@Field("jsonstr") String jsonstr);
}
