package com.lanrenia.medicine.mvp.ipresenter;

import com.google.gson.Gson;
import com.lanrenia.medicine.bean.UserDetialBean;
import com.lanrenia.medicine.http.Api.ApiUtils;
import com.lanrenia.medicine.http.retrofit.HttpResponse;
import com.lanrenia.medicine.mvp.iface.UserDetialView;
import com.trello.rxlifecycle2.components.RxActivity;

/**
 * Logs in with the view's accountname and accountpw. The user, with a new token, goes to
 * showUserResult; succesLogin hands on a user got another way, as the WeChat login does.
 */
public class LoginPresenter extends RequestPresenter<UserDetialView> {

    public LoginPresenter(UserDetialView callBackView, RxActivity activity) {
        super(callBackView, activity);
    }

    public void Login() {
        request(ApiUtils.getLoginApi().login(body()));
    }

    public void succesLogin(UserDetialBean bean) {
        if (getView() != null) {
            getView().showUserResult(bean);
        }
    }

    @Override
    void deliver(UserDetialView view, HttpResponse reply) {
        view.showUserResult(reply == null ? null : new Gson().fromJson(reply.toString(), UserDetialBean.class));
    }
}
