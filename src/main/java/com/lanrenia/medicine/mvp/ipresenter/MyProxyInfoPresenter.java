/*
 * Fetches the user's agent settings through RequestPresenter with the view's JSON and delivers a
 * ProxySetInfoBean that Gson binds from the full reply.
 */
package com.lanrenia.medicine.mvp.ipresenter;

import com.google.gson.Gson;
import com.lanrenia.medicine.bean.ProxySetInfoBean;
import com.lanrenia.medicine.http.Api.ApiUtils;
import com.lanrenia.medicine.http.retrofit.HttpResponse;
import com.lanrenia.medicine.mvp.iface.ProxySetInfoView;
import com.trello.rxlifecycle2.components.RxActivity;

/**
 * Loads the user's agent settings into showProxyResult.
 */
public class MyProxyInfoPresenter extends RequestPresenter<ProxySetInfoView> {

    public MyProxyInfoPresenter(ProxySetInfoView callBackView, RxActivity activity) {
        super(callBackView, activity);
    }

    public void getMyProxySet() {
        request(ApiUtils.getProxySetApi().getProxySet(body()));
    }

    @Override
    void deliver(ProxySetInfoView view, HttpResponse reply) {
        // Null here means the request failed; RequestPresenter has already toasted it and closed
        // the loading indicator.
        view.showProxyResult(reply == null ? null : new Gson().fromJson(reply.toString(), ProxySetInfoBean.class));
    }
}
