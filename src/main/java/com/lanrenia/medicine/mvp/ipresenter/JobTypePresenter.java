/*
 * Sends the view's JSON to the recruit API's job-type call via RequestPresenter and parses the
 * full reply into a JobTypeBean for showJobTypeResult.
 */
package com.lanrenia.medicine.mvp.ipresenter;

import com.google.gson.Gson;
import com.lanrenia.medicine.bean.JobTypeBean;
import com.lanrenia.medicine.http.Api.ApiUtils;
import com.lanrenia.medicine.http.retrofit.HttpResponse;
import com.lanrenia.medicine.mvp.iface.JobTypeView;
import com.trello.rxlifecycle2.components.RxActivity;

/**
 * Loads the list the view asks for into showJobTypeResult.
 */
public class JobTypePresenter extends RequestPresenter<JobTypeView> {

    public JobTypePresenter(JobTypeView callBackView, RxActivity activity) {
        super(callBackView, activity);
    }

    public void getJobType() {
        request(ApiUtils.getRecruitApi().getJobType(body()));
    }

    @Override
    void deliver(JobTypeView view, HttpResponse reply) {
        // Gets null after a failed request; otherwise Gson binds the whole reply text.
        // RequestPresenter has closed the loading indicator before this runs.
        view.showJobTypeResult(reply == null ? null : new Gson().fromJson(reply.toString(), JobTypeBean.class));
    }
}
