package com.lanrenia.medicine.mvp.ipresenter;

import android.app.Activity;

import com.lanrenia.medicine.http.Api.ApiUtils;
import com.lanrenia.medicine.mvp.iface.IStringView;
import com.lanrenia.medicine.utils.AesUtils;

/**
 * Files a report ({tousername, content}); the view gets the server's message, or null.
 */
public class ReportPresenter extends RequestPresenter<IStringView, Activity> {

    public ReportPresenter(IStringView callBackView, Activity activity) {
        super(callBackView, activity);
    }

    public void getFeedback(String json) {
        if (getView() != null) {
            request(ApiUtils.getMsgApi().report(AesUtils.AesString(json)), reply -> getView().showStringResult(reply == null ? null : reply.getMsg()));
        }
    }
}
