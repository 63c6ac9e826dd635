package com.lanrenia.medicine.http.Api;

import com.lanrenia.medicine.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MyProductApi {
    /**
     * A page of products, filtered by userid, shenhe and subject when given; Msg is the page count.
     */
    @FormUrlEncoded
    @POST("product/get_product_list")
    Observable<HttpResponse> getProductList(@Field("jsonstr") String jsonstr);
}
