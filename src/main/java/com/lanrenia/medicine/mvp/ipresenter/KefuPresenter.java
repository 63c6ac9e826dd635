/*
 * Asks the me-page API for the customer-service numbers through RequestPresenter and delivers a
 * KefuBean parsed by Gson from the whole reply, or null on failure.
 */
package com.lanrenia.medicine.mvp.ipresenter;

import com.google.gson.Gson;
import com.lanrenia.medicine.bean.KefuBean;
import com.lanrenia.medicine.http.Api.ApiUtils;
import com.lanrenia.medicine.http.retrofit.HttpResponse;
import com.lanrenia.medicine.mvp.iface.KefuView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * Loads the customer-service phone numbers.
 */
public class KefuPresenter extends RequestPresenter<KefuView> {

    public KefuPresenter(KefuView callBackView, LifecycleProvider<ActivityEvent> activity) {
        super(callBackView, activity);
    }

    public void getKefu() {
        if (getView() != null) {
            request(ApiUtils.getMyPageApi().getKefu(body()));
        }
    }

    @Override
    void deliver(KefuView view, HttpResponse reply) {
        // A failure arrives as a null reply after the shared toast, so the view must handle a null
        // KefuBean.
        view.showKefuView(reply == null ? null : new Gson().fromJson(reply.toString(), KefuBean.class));
    }
}
