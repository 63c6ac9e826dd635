package com.lanrenia.medicine.http.Api;

import com.lanrenia.medicine.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ProxyApi {
    /**
     * 代理信息: approved agent requests, ten a page, narrowed by keyword, area, channel, drug
     * category and dates; Msg is the page count.
     */
    @FormUrlEncoded
    @POST("caigou/get_daili_list")
    Observable<HttpResponse> getProxyList(@Field("jsonstr") String jsonstr);

    /**
     * The user's own agent requests in one review state (shenhe).
     */
    @FormUrlEncoded
    @POST("caigou/get_my_daili_list")
    Observable<HttpResponse> getMyProxyList(@Field("jsonstr") String jsonstr);

    /**
     * 代理库: the agents, narrowed by area, channel and drug category.
     */
    @FormUrlEncoded
    @POST("user/get_daili_list_index")
    Observable<HttpResponse> getProxyLibrary(@Field("jsonstr") String jsonstr);
}
