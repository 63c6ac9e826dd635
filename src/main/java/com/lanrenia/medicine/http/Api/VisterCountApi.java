/*
 * Declares a Retrofit call that form-posts id as the field jsonstr to msg/get_visit_nolook_count
 * and emits the reply as an HttpResponse Observable.
 */
package com.lanrenia.medicine.http.Api;

import com.lanrenia.medicine.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface VisterCountApi {
    @FormUrlEncoded
    @POST("msg/get_visit_nolook_count")
    Observable<HttpResponse> getCount(@Field("jsonstr") String id);
}
