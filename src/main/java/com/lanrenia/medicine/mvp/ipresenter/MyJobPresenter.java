/*
 * Loads a job list for a JobView hosted in an RxFragmentActivity. getJobList builds an observer,
 * then sends the view's JSON string, passed through AesUtils.AesString, to the recruit API's
 * getJobList along with the activity. fastjson maps the whole reply onto RecruitBean, and
 * showJobResult receives it, or null on a request error or parse failure. onStart shows loading,
 * and both end callbacks close it after checking that the view is still there.
 */
package com.lanrenia.medicine.mvp.ipresenter;

import com.alibaba.fastjson.JSONObject;
import com.trello.rxlifecycle2.components.support.RxFragmentActivity;
import com.lanrenia.medicine.base.IBasePresenter;
import com.lanrenia.medicine.bean.RecruitBean;
import com.lanrenia.medicine.http.Api.ApiUtils;
import com.lanrenia.medicine.http.exception.ApiException;
import com.lanrenia.medicine.http.observer.HttpRxObservable;
import com.lanrenia.medicine.http.observer.HttpRxObserver;
import com.lanrenia.medicine.mvp.iface.JobView;
import com.lanrenia.medicine.utils.AesUtils;
import com.lanrenia.medicine.utils.LogUtils;

import io.reactivex.disposables.Disposable;

public class MyJobPresenter extends IBasePresenter<JobView, RxFragmentActivity> {

    private final String TAG=MyJobPresenter.class.getSimpleName();
    /**
     * Keeps the last parsed reply; resetting it to null on a parse failure means an old job list
     * is never re-sent.
     */
    private RecruitBean bean;

    public MyJobPresenter(JobView callBackView, RxFragmentActivity activity) {
        super(callBackView, activity);
    }

    public void getJobList(){
        // Gives the label "MyJobPresentergetInfo".
        HttpRxObserver httpRxObserver=new HttpRxObserver(TAG+"getInfo") {
            @Override
            protected void onStart(Disposable disposable) {
                if (getView()==null){
                    return;
                }
                getView().showLoading();
            }

            @Override
            protected void onError(ApiException e) {
                if (getView()==null){
                    return;
                }
                getView().closeLoading();
                getView().showToast(e.getMsg());
                // Null tells the view the request failed, the same value a parse failure produces.
                getView().showJobResult(null);
            }

            @Override
            protected void onSuccess(Object response) {
                LogUtils.e(response.toString());
                try {
                    // A reply that does not parse gives null, as a failure does.
                    bean=JSONObject.parseObject(response.toString(),RecruitBean.class);
                }catch (Exception e){
                    bean=null;
                }
                // Parsing and the field update happen even with no view; only the UI calls are
                // skipped.
                if (getView()==null){
                    return;
                }
                getView().closeLoading();
                getView().showJobResult(bean);
            }
        };
        // The request body comes from getView().getJsonString(), so nothing is sent once the view
        // is gone.
        if (getView()==null){
            return;
        }
        HttpRxObservable.getObservable(ApiUtils.getRecruitApi()
                .getJobList(AesUtils.AesString(getView().getJsonString())),getActivity())
                .subscribe(httpRxObserver);
    }

}
