package com.lanrenia.medicine.mvp.ipresenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.lanrenia.medicine.bean.IntentionDetialBean;
import com.lanrenia.medicine.http.Api.ApiUtils;
import com.lanrenia.medicine.mvp.iface.IntentionDetialView;

/**
 * Loads the intention message the view's JSON names ("id").
 */
public class IntentionDetialPresenter extends RequestPresenter<IntentionDetialView, Activity> {

    public IntentionDetialPresenter(IntentionDetialView callBackView, Activity activity) {
        super(callBackView, activity);
    }

    public void getDetial() {
        if (getView() != null) {
            request(ApiUtils.getMsgApi().getIntentionDetial(body()),
                    reply -> getView().showDetialResult(reply == null ? null : new Gson().fromJson(reply.toString(), IntentionDetialBean.class)));
        }
    }
}
