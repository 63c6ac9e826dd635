/*
 * Sends the view's JSON through RequestPresenter's body to the join-team API. deliver passes the
 * reply's Msg to showStringResult, or null when RequestPresenter reports a failure after toasting
 * it.
 */
package com.lanrenia.medicine.mvp.ipresenter;

import com.lanrenia.medicine.http.Api.ApiUtils;
import com.lanrenia.medicine.http.retrofit.HttpResponse;
import com.lanrenia.medicine.mvp.iface.StringView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * Joins the group the view's JSON names ("tid"); the view gets the server's message, or null.
 */
public class GroupJoinPresenter extends RequestPresenter<StringView> {

    public GroupJoinPresenter(StringView callBackView, LifecycleProvider<ActivityEvent> activity) {
        super(callBackView, activity);
    }

    public void joinTeam() {
        if (getView() != null) {
            request(ApiUtils.getMsgApi().joinTeam(body()));
        }
    }

    @Override
    void deliver(StringView view, HttpResponse reply) {
        // Null reaches the view only on the failure path, after the toast.
        view.showStringResult(reply == null ? null : reply.getMsg());
    }
}
