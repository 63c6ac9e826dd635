/*
 * Requests the followed-company list with the view's JSON, passed through AesUtils.AesString, and
 * gives showGuanzhuResult the list and the reply's Msg as the page count. fastjson reads the reply
 * text to pull out jsonData as a string, and Gson then turns that string into a typed list. On
 * failure the message is toasted and the view gets null with "0" pages. No loading indicator is
 * shown.
 */
package com.lanrenia.medicine.mvp.ipresenter;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrenia.medicine.base.IBasePresenter;
import com.lanrenia.medicine.bean.CompanyGuanBean;
import com.lanrenia.medicine.http.Api.ApiUtils;
import com.lanrenia.medicine.http.exception.ApiException;
import com.lanrenia.medicine.http.observer.HttpRxObservable;
import com.lanrenia.medicine.http.observer.HttpRxObserver;
import com.lanrenia.medicine.http.retrofit.HttpResponse;
import com.lanrenia.medicine.mvp.iface.GuanzhuView;
import com.lanrenia.medicine.utils.AesUtils;

import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * Loads a page of the companies the user follows; the view gets them with the page count, or
 * null and "0" when the load failed.
 */
public class MyGuanzhuPresenter extends IBasePresenter<GuanzhuView, Activity> {

    public MyGuanzhuPresenter(GuanzhuView callBackView, Activity activity) {
        super(callBackView, activity);
    }

    public void getGuanzhuList() {
        // With no view there is no JSON to send, so the call returns without a request.
        if (getView() == null) {
            return;
        }
        HttpRxObservable.getObservable(ApiUtils.getCompanyGuanzhuApi()
                .getGuanzhuList(AesUtils.AesString(getView().getJsonString())))
                .subscribe(new HttpRxObserver<HttpResponse>("MyGuanzhuPresenter") {
                    @Override
                    protected void onStart(Disposable d) {
                    }

                    @Override
                    protected void onError(ApiException e) {
                        if (getView() != null) {
                            getView().showToast(e.getMsg());
                            getView().showGuanzhuResult(null, "0");
                        }
                    }

                    @Override
                    protected void onSuccess(HttpResponse response) {
                        // TypeToken keeps the element type, so Gson builds CompanyGuanBean objects
                        // rather than maps. Parsing happens before the view check, so it runs even
                        // when the view is gone.
                        List<CompanyGuanBean> list = new Gson().fromJson(JSONObject.parseObject(response.toString()).getString("jsonData"),
                                new TypeToken<List<CompanyGuanBean>>() {}.getType());
                        if (getView() != null) {
                            getView().showGuanzhuResult(list, response.getMsg());
                        }
                    }
                });
    }
}
