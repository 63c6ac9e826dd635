package com.lanrenia.medicine.http.Api;

import com.lanrenia.medicine.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The me tab: its counts and notices (MyPageBean), the service phones, feedback and the
 * sub-accounts of a main account.
 */
public interface MyPageApi {
    @FormUrlEncoded
    @POST("user/get_my_page_info")
    Observable<HttpResponse> getMyPage(@Field("jsonstr") String jsonstr);

    @FormUrlEncoded
    @POST("common/get_kefu_tel")
    Observable<HttpResponse> getKefu(@Field("jsonstr") String jsonstr);

    /** Sends content; Msg thanks. */
    @FormUrlEncoded
    @POST("user/user_feedback")
    Observable<HttpResponse> feedback(@Field("jsonstr") String jsonstr);

    /** jsonData: the sub-accounts (Id, AccountName, area "province,province,..."). */
    @FormUrlEncoded
    @POST("user/get_child_list")
    Observable<HttpResponse> getChildList(@Field("jsonstr") String jsonstr);

    /** Adds the sub-account accountname with its password accountpw. */
    @FormUrlEncoded
    @POST("user/child_add")
    Observable<HttpResponse> addChild(@Field("jsonstr") String jsonstr);

    /** Sets the areas (area) the sub-account id covers. */
    @FormUrlEncoded
    @POST("user/child_update_area")
    Observable<HttpResponse> updateChildArea(@Field("jsonstr") String jsonstr);
}
