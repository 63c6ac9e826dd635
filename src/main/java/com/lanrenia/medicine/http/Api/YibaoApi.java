/*
 * Declares a Retrofit call that form-posts pager as the field jsonstr to product/yibao_get_list,
 * returning an HttpResponse Observable.
 */
package com.lanrenia.medicine.http.Api;

import com.lanrenia.medicine.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface YibaoApi {
    @FormUrlEncoded
    @POST("product/yibao_get_list")
    Observable<HttpResponse> getYibao(@Field("jsonstr") String pager);
}
