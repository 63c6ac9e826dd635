/*
 * Each call posts one form field, jsonstr, and returns the raw envelope, so success is decided
 * later from Result.
 */
package com.lanrenia.medicine.http.Api;

import com.lanrenia.medicine.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Messages: groups, intention messages and reports. Lists give their page count in Msg.
 */
public interface MsgApi {
    @FormUrlEncoded
    @POST("msg/get_team_list")
    Observable<HttpResponse> getGroupList(@Field("jsonstr") String jsonstr);

    /**
     * Unlike the list calls here, this reply carries no page count.
     */
    @FormUrlEncoded
    @POST("msg/team_join")
    Observable<HttpResponse> joinTeam(@Field("jsonstr") String jsonstr);

    @FormUrlEncoded
    @POST("msg/get_intention_list")
    Observable<HttpResponse> getIntentionList(@Field("jsonstr") String jsonstr);

    @FormUrlEncoded
    @POST("msg/get_intention_info")
    Observable<HttpResponse> getIntentionDetial(@Field("jsonstr") String jsonstr);

    @FormUrlEncoded
    @POST("msg/user_report")
    Observable<HttpResponse> report(@Field("jsonstr") String jsonstr);
}
