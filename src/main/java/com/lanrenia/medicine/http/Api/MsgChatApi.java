package com.lanrenia.medicine.http.Api;

import com.lanrenia.medicine.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MsgChatApi {
    /**
     * The reply's Msg is the text that opens a chat.
     */
    @FormUrlEncoded
    @POST("msg/get_first_sentence")
    Observable<HttpResponse> getChat(@Field("jsonstr") String jsonstr);
}
