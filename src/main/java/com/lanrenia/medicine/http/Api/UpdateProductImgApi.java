/*
 * Declares a Retrofit multipart POST to product/upload_product_image. Each MultipartBody.Part in
 * files is sent as one part of the body, and the reply arrives as an HttpResponse Observable.
 */
package com.lanrenia.medicine.http.Api;

import com.lanrenia.medicine.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface UpdateProductImgApi {
    @Multipart
    @POST("product/upload_product_image")
    Observable<HttpResponse> updateImg(
            @Part List<MultipartBody.Part> files
    );
}
