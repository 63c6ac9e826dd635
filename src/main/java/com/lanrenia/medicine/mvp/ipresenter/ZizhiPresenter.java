/*
 * getInfo sends body() to the certificate API only while a view is attached; deliver parses the
 * reply into a ZizhiInfoBean and passes it, or null when there is no reply, to showzizhiResult.
 */
package com.lanrenia.medicine.mvp.ipresenter;

import com.google.gson.Gson;
import com.lanrenia.medicine.bean.ZizhiInfoBean;
import com.lanrenia.medicine.http.Api.ApiUtils;
import com.lanrenia.medicine.http.retrofit.HttpResponse;
import com.lanrenia.medicine.mvp.iface.ZizhiInfoView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * Loads which company and product type the user's certificates are for.
 */
public class ZizhiPresenter extends RequestPresenter<ZizhiInfoView> {

    public ZizhiPresenter(ZizhiInfoView callBackView, LifecycleProvider<ActivityEvent> activity) {
        super(callBackView, activity);
    }

    public void getInfo() {
        if (getView() != null) {
            request(ApiUtils.getZizhiApi().getInfo(body()));
        }
    }

    @Override
    void deliver(ZizhiInfoView view, HttpResponse reply) {
        // Gson parses the reply's toString() text, so that text must be the JSON of the whole
        // bean.
        view.showzizhiResult(reply == null ? null : new Gson().fromJson(reply.toString(), ZizhiInfoBean.class));
    }
}
