package com.lanrenia.medicine.http.retrofit;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

/**
 * The old stack's reply envelope. jsonData stays JSON as sent, so toString() gives the envelope
 * back with its numbers as they came, for the presenters that parse it again.
 */
public class HttpResponse {

    private int Result;
    private String Msg;
    private JsonElement jsonData;

    public int getResult() {
        return Result;
    }

    public String getMsg() {
        return Msg;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
