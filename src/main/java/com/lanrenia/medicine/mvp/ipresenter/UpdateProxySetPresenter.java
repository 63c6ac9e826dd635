/*
 * updateProxySet wraps body() in the proxy-set API call and hands it to RequestPresenter.request;
 * the base class later calls deliver with the server's reply.
 */
package com.lanrenia.medicine.mvp.ipresenter;

import com.lanrenia.medicine.http.Api.ApiUtils;
import com.lanrenia.medicine.http.retrofit.HttpResponse;
import com.lanrenia.medicine.mvp.iface.StringView;
import com.trello.rxlifecycle2.components.RxActivity;

/**
 * Saves the view's agent settings; the reply's Msg goes to showStringResult.
 */
public class UpdateProxySetPresenter extends RequestPresenter<StringView> {

    public UpdateProxySetPresenter(StringView callBackView, RxActivity activity) {
        super(callBackView, activity);
    }

    public void updateProxySet() {
        request(ApiUtils.getProxySetApi().updateProxySet(body()));
    }

    @Override
    void deliver(StringView view, HttpResponse reply) {
        // A null reply reaches showStringResult as null, so the view has to cope with that case.
        view.showStringResult(reply == null ? null : reply.getMsg());
    }
}
