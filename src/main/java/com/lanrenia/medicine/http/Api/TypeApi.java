/*
 * Declares a Retrofit call that form-posts sort as the field jsonstr to
 * common/base_get_yaopintype, returning the reply as an HttpResponse Observable.
 */
package com.lanrenia.medicine.http.Api;

import com.lanrenia.medicine.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface TypeApi {
    @FormUrlEncoded
    @POST("common/base_get_yaopintype")
    Observable<HttpResponse> getType(
            @Field("jsonstr") String sort
    );
}
