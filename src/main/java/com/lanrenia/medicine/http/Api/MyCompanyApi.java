package com.lanrenia.medicine.http.Api;

import com.lanrenia.medicine.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import retrofit2.http.POST;

public interface MyCompanyApi {
    /**
     * The asking user's company with its products; no body, the token says who asks.
     */
    @POST("user/get_company_info")
    Observable<HttpResponse> getCompanyInfo();
}
