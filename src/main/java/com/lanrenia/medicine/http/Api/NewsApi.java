package com.lanrenia.medicine.http.Api;

import com.lanrenia.medicine.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface NewsApi {
    /**
     * News of one kind (headline, all, bid, exp), a page at a time with a keyword; Msg is the
     * page count.
     */
    @FormUrlEncoded
    @POST("artcle/get_news_list")
    Observable<HttpResponse> getNewsList(@Field("jsonstr") String jsonstr);
}
