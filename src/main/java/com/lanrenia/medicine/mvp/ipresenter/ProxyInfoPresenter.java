/*
 * Both public methods feed load. load subscribes with one lambda for the reply and one for the
 * error, and passes the activity to getObservable. A reply is bound whole to a ProxyInfoBean by
 * Gson. Any error goes through ExceptionEngine.handleException to get a message for the toast, and
 * then null is delivered.
 */
package com.lanrenia.medicine.mvp.ipresenter;

import com.google.gson.Gson;
import com.lanrenia.medicine.base.IBasePresenter;
import com.lanrenia.medicine.bean.ProxyInfoBean;
import com.lanrenia.medicine.http.Api.ApiUtils;
import com.lanrenia.medicine.http.exception.ExceptionEngine;
import com.lanrenia.medicine.http.observer.HttpRxObservable;
import com.lanrenia.medicine.http.retrofit.HttpResponse;
import com.lanrenia.medicine.mvp.iface.ProxyInfoView;
import com.lanrenia.medicine.utils.AesUtils;
import com.trello.rxlifecycle2.components.support.RxFragmentActivity;

import io.reactivex.Observable;

/**
 * Loads a page of agent requests for the view's query into showProxyInfoResult: the approved ones
 * (getProxyList) or the user's own in one review state (getMyProxyList). A failure goes to
 * showToast, then null.
 */
public class ProxyInfoPresenter extends IBasePresenter<ProxyInfoView, RxFragmentActivity> {

    public ProxyInfoPresenter(ProxyInfoView callBackView, RxFragmentActivity activity) {
        super(callBackView, activity);
    }

    public void getProxyList() {
        load(ApiUtils.getProxyApi().getProxyList(AesUtils.AesString(getView().getJsonString())));
    }

    public void getMyProxyList() {
        load(ApiUtils.getProxyApi().getMyProxyList(AesUtils.AesString(getView().getJsonString())));
    }

    /**
     * Each callback checks getView, since the reply can arrive after the view is gone.
     */
    private void load(Observable<HttpResponse> call) {
        HttpRxObservable.getObservable(call, getActivity()).subscribe(reply -> {
            if (getView() != null) {
                getView().showProxyInfoResult(new Gson().fromJson(reply.toString(), ProxyInfoBean.class));
            }
        }, e -> {
            if (getView() != null) {
                // These are plain lambdas rather than an HttpRxObserver, so ExceptionEngine turns
                // the raw Throwable into the exception whose message is shown here.
                getView().showToast(ExceptionEngine.handleException(e).getMsg());
                getView().showProxyInfoResult(null);
            }
        });
    }
}
