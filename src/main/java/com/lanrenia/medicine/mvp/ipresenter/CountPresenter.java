/*
 * Requests the me tab's page data through RequestPresenter and gives the view a MyPageBean read
 * from the reply's jsonData, or null after a failure.
 */
package com.lanrenia.medicine.mvp.ipresenter;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.lanrenia.medicine.bean.MyPageBean;
import com.lanrenia.medicine.http.Api.ApiUtils;
import com.lanrenia.medicine.http.retrofit.HttpResponse;
import com.lanrenia.medicine.mvp.iface.CountView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * Loads the me tab's counts, wallet and notices.
 */
public class CountPresenter extends RequestPresenter<CountView> {

    public CountPresenter(CountView callBackView, LifecycleProvider<ActivityEvent> activity) {
        super(callBackView, activity);
    }

    public void getCount() {
        if (getView() != null) {
            request(ApiUtils.getMyPageApi().getMyPage(body()));
        }
    }

    @Override
    void deliver(CountView view, HttpResponse reply) {
        // JsonParser turns the reply text into a tree, and Gson binds only its jsonData member to
        // MyPageBean, so the outer fields are dropped.
        view.showCountResult(reply == null ? null
                : new Gson().fromJson(new JsonParser().parse(reply.toString()).getAsJsonObject().get("jsonData"), MyPageBean.class));
    }
}
