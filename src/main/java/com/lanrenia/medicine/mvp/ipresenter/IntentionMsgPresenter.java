/*
 * Fetches a page of intention messages through RequestPresenter using the view's JSON, and hands
 * showIntentionResult an IntentionBean parsed from the whole reply.
 */
package com.lanrenia.medicine.mvp.ipresenter;

import com.google.gson.Gson;
import com.lanrenia.medicine.bean.IntentionBean;
import com.lanrenia.medicine.http.Api.ApiUtils;
import com.lanrenia.medicine.http.retrofit.HttpResponse;
import com.lanrenia.medicine.mvp.iface.IntentionMsgView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * Loads a page of intention messages; the view's JSON says which page and whether read ones.
 */
public class IntentionMsgPresenter extends RequestPresenter<IntentionMsgView> {

    public IntentionMsgPresenter(IntentionMsgView callBackView, LifecycleProvider<ActivityEvent> activity) {
        super(callBackView, activity);
    }

    public void getIntentionList() {
        if (getView() != null) {
            request(ApiUtils.getMsgApi().getIntentionList(body()));
        }
    }

    @Override
    void deliver(IntentionMsgView view, HttpResponse reply) {
        // The view receives null only when RequestPresenter's error path has already toasted the
        // failure and closed the loading indicator.
        view.showIntentionResult(reply == null ? null : new Gson().fromJson(reply.toString(), IntentionBean.class));
    }
}
