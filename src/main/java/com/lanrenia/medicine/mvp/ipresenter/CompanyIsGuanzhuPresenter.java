/*
 * Sends the view's JSON, passed through AesUtils.AesString, to the company-follow API and hands
 * the reply's Msg to the view's showStringResult. getIsGuanzhu asks for the follow state.
 * CompanyGuanzhuPresenter subclasses this class so that the follow toggle goes through the same
 * request and callbacks. A failure is toasted and then reported as a null result.
 */
package com.lanrenia.medicine.mvp.ipresenter;

import android.app.Activity;

import com.lanrenia.medicine.base.IBasePresenter;
import com.lanrenia.medicine.http.Api.ApiUtils;
import com.lanrenia.medicine.http.exception.ApiException;
import com.lanrenia.medicine.http.observer.HttpRxObservable;
import com.lanrenia.medicine.http.observer.HttpRxObserver;
import com.lanrenia.medicine.http.retrofit.HttpResponse;
import com.lanrenia.medicine.mvp.iface.StringView;
import com.lanrenia.medicine.utils.AesUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * Asks whether the user follows a company; the view gets the reply's Msg ("已关注" when it does),
 * or null when the request failed.
 */
public class CompanyIsGuanzhuPresenter extends IBasePresenter<StringView, Activity> {

    public CompanyIsGuanzhuPresenter(StringView callBackView, Activity activity) {
        super(callBackView, activity);
    }

    public void getIsGuanzhu() {
        if (getView() != null) {
            request(ApiUtils.getCompanyGuanzhuApi().getIsGuanzhu(AesUtils.AesString(getView().getJsonString())));
        }
    }

    /**
     * Subscribes with the one-argument getObservable, so unlike most presenters here no activity
     * is passed in, and onStart shows no loading indicator.
     */
    protected void request(Observable<HttpResponse> call) {
        HttpRxObservable.getObservable(call).subscribe(new HttpRxObserver<HttpResponse>(getClass().getSimpleName()) {
            @Override
            protected void onStart(Disposable d) {
            }

            @Override
            protected void onError(ApiException e) {
                if (getView() != null) {
                    getView().showToast(e.getMsg());
                    // Null after the toast marks a failure, kept apart from any Msg string a reply
                    // can carry.
                    getView().showStringResult(null);
                }
            }

            @Override
            protected void onSuccess(HttpResponse response) {
                if (getView() != null) {
                    getView().showStringResult(response.getMsg());
                }
            }
        });
    }
}
