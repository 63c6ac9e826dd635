/*
 * Declares a Retrofit multipart POST to user/upload_user_zhengshu. Each MultipartBody.Part in
 * files becomes one part of the request body, and the reply arrives as an HttpResponse Observable.
 */
package com.lanrenia.medicine.http.Api;

import com.lanrenia.medicine.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface UpdateZizhiImgApi {
    @Multipart
    @POST("user/upload_user_zhengshu")
    Observable<HttpResponse> updateImg(
            @Part List<MultipartBody.Part> files
    );
}
