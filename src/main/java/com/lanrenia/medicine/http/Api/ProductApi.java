package com.lanrenia.medicine.http.Api;

import com.lanrenia.medicine.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The user's own products: publishing, editing (only the keys sent change) and one product's
 * details as the editor shows them.
 */
public interface ProductApi {
    @FormUrlEncoded
    @POST("product/product_add")
    Observable<HttpResponse> addProduct(@Field("jsonstr") String jsonstr);

    @FormUrlEncoded
    @POST("product/product_update")
    Observable<HttpResponse> updateProduct(@Field("jsonstr") String jsonstr);

    @FormUrlEncoded
    @POST("product/product_get_detail")
    Observable<HttpResponse> getProductDetial(@Field("jsonstr") String jsonstr);
}
