package com.lanrenia.medicine.mvp.ipresenter;

import com.lanrenia.medicine.http.Api.ApiUtils;
import com.lanrenia.medicine.http.retrofit.HttpResponse;
import com.lanrenia.medicine.mvp.iface.StringView;
import com.trello.rxlifecycle2.components.RxActivity;

/**
 * Registers the view's phone, password, profile and SMS code; the reply's Msg goes to showStringResult.
 */
public class RegisterPresenter extends RequestPresenter<StringView> {

    public RegisterPresenter(StringView callBackView, RxActivity activity) {
        super(callBackView, activity);
    }

    public void Register() {
        request(ApiUtils.getRegisterApi().register(body()));
    }

    @Override
    void deliver(StringView view, HttpResponse reply) {
        view.showStringResult(reply == null ? null : reply.getMsg());
    }
}
