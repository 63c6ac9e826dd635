/*
 * Sends the job through RecruitApi.addJob, then delivers the reply's Msg to the view.
 */
package com.lanrenia.medicine.mvp.ipresenter;

import com.lanrenia.medicine.http.Api.ApiUtils;
import com.lanrenia.medicine.http.retrofit.HttpResponse;
import com.lanrenia.medicine.mvp.iface.StringView;
import com.trello.rxlifecycle2.components.RxActivity;

/**
 * Posts the view's job; the reply's Msg goes to showStringResult.
 */
public class AddJobPresenter extends RequestPresenter<StringView> {

    public AddJobPresenter(StringView callBackView, RxActivity activity) {
        super(callBackView, activity);
    }

    public void addJob() {
        // body() supplies the jsonstr field for the post.
        request(ApiUtils.getRecruitApi().addJob(body()));
    }

    @Override
    void deliver(StringView view, HttpResponse reply) {
        // A null reply is passed on as a null message instead of being dereferenced.
        view.showStringResult(reply == null ? null : reply.getMsg());
    }
}
