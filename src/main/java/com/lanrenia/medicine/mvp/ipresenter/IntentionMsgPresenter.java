package com.lanrenia.medicine.mvp.ipresenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.lanrenia.medicine.bean.IntentionBean;
import com.lanrenia.medicine.http.Api.ApiUtils;
import com.lanrenia.medicine.mvp.iface.IntentionMsgView;

/**
 * Loads a page of intention messages; the view's JSON says which page and whether read ones.
 */
public class IntentionMsgPresenter extends RequestPresenter<IntentionMsgView, Activity> {

    public IntentionMsgPresenter(IntentionMsgView callBackView, Activity activity) {
        super(callBackView, activity);
    }

    public void getIntentionList() {
        if (getView() != null) {
            request(ApiUtils.getMsgApi().getIntentionList(body()),
                    reply -> getView().showIntentionResult(reply == null ? null : new Gson().fromJson(reply.toString(), IntentionBean.class)));
        }
    }
}
