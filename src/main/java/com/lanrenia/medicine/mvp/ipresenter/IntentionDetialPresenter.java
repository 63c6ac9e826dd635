/*
 * Fetches one intention message through RequestPresenter, with the view's JSON as the body, and
 * delivers an IntentionDetialBean parsed by Gson from the full reply to showDetialResult.
 */
package com.lanrenia.medicine.mvp.ipresenter;

import com.google.gson.Gson;
import com.lanrenia.medicine.bean.IntentionDetialBean;
import com.lanrenia.medicine.http.Api.ApiUtils;
import com.lanrenia.medicine.http.retrofit.HttpResponse;
import com.lanrenia.medicine.mvp.iface.IntentionDetialView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * Loads the intention message the view's JSON names ("id").
 */
public class IntentionDetialPresenter extends RequestPresenter<IntentionDetialView> {

    public IntentionDetialPresenter(IntentionDetialView callBackView, LifecycleProvider<ActivityEvent> activity) {
        super(callBackView, activity);
    }

    public void getDetial() {
        if (getView() != null) {
            request(ApiUtils.getMsgApi().getIntentionDetial(body()));
        }
    }

    @Override
    void deliver(IntentionDetialView view, HttpResponse reply) {
        // Gson maps the entire reply text. A failed request reaches here as null and is passed on
        // as null after RequestPresenter's toast.
        view.showDetialResult(reply == null ? null : new Gson().fromJson(reply.toString(), IntentionDetialBean.class));
    }
}
