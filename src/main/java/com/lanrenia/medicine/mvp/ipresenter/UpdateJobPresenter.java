package com.lanrenia.medicine.mvp.ipresenter;

import com.lanrenia.medicine.http.Api.ApiUtils;
import com.lanrenia.medicine.http.retrofit.HttpResponse;
import com.lanrenia.medicine.mvp.iface.StringView;
import com.trello.rxlifecycle2.components.RxActivity;

/**
 * Saves the view's changes to one of the user's jobs; the reply's Msg goes to showStringResult.
 */
public class UpdateJobPresenter extends RequestPresenter<StringView> {

    public UpdateJobPresenter(StringView callBackView, RxActivity activity) {
        super(callBackView, activity);
    }

    public void updateJob() {
        request(ApiUtils.getRecruitApi().updateJob(body()));
    }

    @Override
    void deliver(StringView view, HttpResponse reply) {
        view.showStringResult(reply == null ? null : reply.getMsg());
    }
}
