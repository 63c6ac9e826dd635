/*
 * Sends a caller-supplied JSON report through AesUtils.AesString to the message API via
 * RequestPresenter, and passes the reply's Msg to showStringResult.
 */
package com.lanrenia.medicine.mvp.ipresenter;

import com.lanrenia.medicine.http.Api.ApiUtils;
import com.lanrenia.medicine.http.retrofit.HttpResponse;
import com.lanrenia.medicine.mvp.iface.IStringView;
import com.lanrenia.medicine.utils.AesUtils;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * Files a report ({tousername, content}); the view gets the server's message, or null.
 */
public class ReportPresenter extends RequestPresenter<IStringView> {

    public ReportPresenter(IStringView callBackView, LifecycleProvider<ActivityEvent> activity) {
        super(callBackView, activity);
    }

    /**
     * The JSON comes from the argument, not from the view through body, yet a view is still
     * required or nothing is sent.
     */
    public void getFeedback(String json) {
        if (getView() != null) {
            request(ApiUtils.getMsgApi().report(AesUtils.AesString(json)));
        }
    }

    @Override
    void deliver(IStringView view, HttpResponse reply) {
        view.showStringResult(reply == null ? null : reply.getMsg());
    }
}
