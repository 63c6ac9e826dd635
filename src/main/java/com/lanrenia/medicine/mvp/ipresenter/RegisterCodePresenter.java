package com.lanrenia.medicine.mvp.ipresenter;

import com.lanrenia.medicine.http.Api.ApiUtils;
import com.lanrenia.medicine.http.retrofit.HttpResponse;
import com.lanrenia.medicine.mvp.iface.StringView;
import com.trello.rxlifecycle2.components.RxActivity;

/**
 * Asks for an SMS code to the view's mobile; the reply's Msg goes to showStringResult.
 */
public class RegisterCodePresenter extends RequestPresenter<StringView> {

    public RegisterCodePresenter(StringView callBackView, RxActivity activity) {
        super(callBackView, activity);
    }

    public void getCode() {
        request(ApiUtils.getRegisterApi().getCode(body()));
    }

    @Override
    void deliver(StringView view, HttpResponse reply) {
        view.showStringResult(reply == null ? null : reply.getMsg());
    }
}
