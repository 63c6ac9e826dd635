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
}
