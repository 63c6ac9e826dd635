/*
 * Declares a Retrofit call that form-posts type as the field jsonstr to
 * common/sys_get_latest_version and emits the reply as an HttpResponse Observable.
 */
package com.lanrenia.medicine.http.Api;

import com.lanrenia.medicine.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface VersionApi {
    @FormUrlEncoded
    @POST("common/sys_get_latest_version")
    Observable<HttpResponse> getVersion(
            @Field("jsonstr") String type);
}
