/*
 * Declares a Retrofit call that form-posts sort as the field jsonstr to
 * product/product_class_class2 and emits the reply as an HttpResponse Observable.
 */
package com.lanrenia.medicine.http.Api;

import com.lanrenia.medicine.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SortProductSmallApi {
    @FormUrlEncoded
    @POST("product/product_class_class2")
    Observable<HttpResponse> getSortSmall(
            @Field("jsonstr") String sort
    );
}
