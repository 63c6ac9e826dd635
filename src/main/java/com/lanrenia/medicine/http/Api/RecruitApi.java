package com.lanrenia.medicine.http.Api;

import com.lanrenia.medicine.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RecruitApi {
    /**
     * A page of jobs, of one user when userid is given; Msg is the page count.
     */
    @FormUrlEncoded
    @POST("zhaopin/get_job_list")
    Observable<HttpResponse> getJobList(@Field("jsonstr") String jsonstr);

    /**
     * Posts a job of the asking user; Msg says it is done.
     */
    @FormUrlEncoded
    @POST("zhaopin/add_job")
    Observable<HttpResponse> addJob(@Field("jsonstr") String jsonstr);

    /**
     * Changes one of the asking user's jobs (id); Msg says it is done.
     */
    @FormUrlEncoded
    @POST("zhaopin/update_job")
    Observable<HttpResponse> updateJob(@Field("jsonstr") String jsonstr);

    /**
     * The entries of one list (type "1" job types, "2" experience, "3" salaries, "4" education).
     */
    @FormUrlEncoded
    @POST("zhaopin/get_job_type")
    Observable<HttpResponse> getJobType(@Field("jsonstr") String jsonstr);
}
