/*
 * Declares a Retrofit call that form-posts userid as the field jsonstr to
 * user/get_zhengshu_shenghe, returning the reply as an HttpResponse Observable.
 */
package com.lanrenia.medicine.http.Api;

import com.lanrenia.medicine.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ZizhiStateApi {
    @FormUrlEncoded
    @POST("user/get_zhengshu_shenghe")
    Observable<HttpResponse> getState(
            @Field("jsonstr") String userid
    );
}
