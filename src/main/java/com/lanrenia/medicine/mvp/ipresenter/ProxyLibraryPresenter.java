/*
 * Sends the view's JSON, passed through AesUtils.AesString, to the agent-library API, subscribing
 * with lambdas and passing the activity to getObservable. Success binds the whole reply to a
 * ProxyLibraryBean. Any error is converted by ExceptionEngine.handleException for the toast, and
 * then null is delivered.
 */
package com.lanrenia.medicine.mvp.ipresenter;

import com.google.gson.Gson;
import com.lanrenia.medicine.base.IBasePresenter;
import com.lanrenia.medicine.bean.ProxyLibraryBean;
import com.lanrenia.medicine.http.Api.ApiUtils;
import com.lanrenia.medicine.http.exception.ExceptionEngine;
import com.lanrenia.medicine.http.observer.HttpRxObservable;
import com.lanrenia.medicine.mvp.iface.ProxyLibraryView;
import com.lanrenia.medicine.utils.AesUtils;
import com.trello.rxlifecycle2.components.RxActivity;

/**
 * Loads a page of the agent library for the view's query into showProxyLibraryResult. A failure
 * goes to showToast, then null.
 */
public class ProxyLibraryPresenter extends IBasePresenter<ProxyLibraryView, RxActivity> {

    public ProxyLibraryPresenter(ProxyLibraryView callBackView, RxActivity activity) {
        super(callBackView, activity);
    }

    public void getProxyLibrary() {
        // The view's JSON is read at call time, so the view must be attached when this is called.
        // The later checks cover a view that detaches before the reply arrives.
        HttpRxObservable.getObservable(ApiUtils.getProxyApi().getProxyLibrary(AesUtils.AesString(getView().getJsonString())), getActivity())
                .subscribe(reply -> {
                    if (getView() != null) {
                        getView().showProxyLibraryResult(new Gson().fromJson(reply.toString(), ProxyLibraryBean.class));
                    }
                }, e -> {
                    if (getView() != null) {
                        getView().showToast(ExceptionEngine.handleException(e).getMsg());
                        getView().showProxyLibraryResult(null);
                    }
                });
    }
}
