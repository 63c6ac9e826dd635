/*
 * Declares a Retrofit call that form-posts pager as the field jsonstr to
 * product/zhongbiao_get_list and emits the reply as an HttpResponse Observable.
 */
package com.lanrenia.medicine.http.Api;

import com.lanrenia.medicine.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ZhongbiaoApi {
    @FormUrlEncoded
    @POST("product/zhongbiao_get_list")
    Observable<HttpResponse> getBid(@Field("jsonstr") String pager);
}
