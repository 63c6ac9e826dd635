/*
 * Declares a Retrofit call that form-posts the string sort as the field jsonstr to
 * product/product_get_class and emits the reply as an HttpResponse Observable.
 */
package com.lanrenia.medicine.http.Api;

import com.lanrenia.medicine.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SortProductBigApi {
    @FormUrlEncoded
    @POST("product/product_get_class")
    Observable<HttpResponse> getSortBig(
            @Field("jsonstr") String sort
    );
}
