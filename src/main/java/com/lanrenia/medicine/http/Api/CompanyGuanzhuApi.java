package com.lanrenia.medicine.http.Api;

import com.lanrenia.medicine.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CompanyGuanzhuApi {
    /**
     * Whether the user follows the company (pcusername); Msg is "已关注" or "未关注".
     */
    @FormUrlEncoded
    @POST("user/company_guanzhu_state")
    Observable<HttpResponse> getIsGuanzhu(@Field("jsonstr") String jsonstr);

    /**
     * Follows the company, or stops following it; Msg tells which.
     */
    @FormUrlEncoded
    @POST("user/company_guanzhu")
    Observable<HttpResponse> toGuanzhu(@Field("jsonstr") String jsonstr);

    /**
     * A page of the companies the user follows; Msg is the page count.
     */
    @FormUrlEncoded
    @POST("user/get_guanzhu_list")
    Observable<HttpResponse> getGuanzhuList(@Field("jsonstr") String jsonstr);
}
