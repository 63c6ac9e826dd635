package com.lanrenia.medicine.mvp.ipresenter;

import com.lanrenia.medicine.http.Api.ApiUtils;
import com.lanrenia.medicine.mvp.iface.StringView;
import com.trello.rxlifecycle2.components.RxActivity;

/**
 * Joins the group the view's JSON names ("tid"); the view gets the server's message, or null.
 */
public class GroupJoinPresenter extends RequestPresenter<StringView, RxActivity> {

    public GroupJoinPresenter(StringView callBackView, RxActivity activity) {
        super(callBackView, activity);
    }

    public void joinTeam() {
        if (getView() != null) {
            request(ApiUtils.getMsgApi().joinTeam(body()), reply -> getView().showStringResult(reply == null ? null : reply.getMsg()));
        }
    }
}
