/*
 * Fetches a count for a StringView and reports it as a string. getMsgCount builds an observer,
 * then sends the view's JSON string, passed through AesUtils.AesString, to the count API. onStart
 * shows loading, and onError and onSuccess both close it, so any new outcome must close it too. On
 * success the integer jsonData field becomes text in the msg field and goes to showStringResult,
 * and any failure sends null instead.
 */
package com.lanrenia.medicine.mvp.ipresenter;

import android.app.Activity;

import com.lanrenia.medicine.base.IBasePresenter;
import com.lanrenia.medicine.http.Api.ApiUtils;
import com.lanrenia.medicine.http.exception.ApiException;
import com.lanrenia.medicine.http.observer.HttpRxObservable;
import com.lanrenia.medicine.http.observer.HttpRxObserver;
import com.lanrenia.medicine.mvp.iface.StringView;
import com.lanrenia.medicine.utils.AesUtils;
import com.lanrenia.medicine.utils.LogUtils;

import io.reactivex.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

public class MsgCountPresenter extends IBasePresenter<StringView,Activity> {

    private final String TAG=MsgCountPresenter.class.getSimpleName();
    /**
     * Shared by all calls and overwritten by each reply; the empty starting value is always
     * replaced before it is shown.
     */
    private String msg="";

    public MsgCountPresenter(StringView callBackView, Activity activity) {
        super(callBackView, activity);
    }

    public void getMsgCount(){
        // Gives the label "MsgCountPresentergetInfo".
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
                getView().showStringResult(null);
            }

            @Override
            protected void onSuccess(Object response) {
                LogUtils.e(response.toString());
                try {
                    JSONObject jsonObject=new JSONObject(response.toString());
                    // getInt accepts a number or a numeric string, so both 5 and "5" become "5".
                    // Any other value gives null, as a failure does.
                    msg=jsonObject.getInt("jsonData")+"";
                } catch (JSONException e) {
                    e.printStackTrace();
                    msg=null;
                }
                // Parsing still runs when the view is gone; only the loading and result calls are
                // skipped.
                if (getView()==null){
                    return;
                }
                getView().closeLoading();
                getView().showStringResult(msg);
            }
        };
        // getView().getJsonString() is needed to build the request, so with no view the call stops
        // here and sends nothing.
        if (getView()==null){
            return;
        }
        // getObservable gets only the request here, with no activity argument, unlike the
        // presenters built on RxActivity.
        HttpRxObservable.getObservable(ApiUtils.getMsgCountApi()
                .getCount(AesUtils.AesString(getView().getJsonString())))
                .subscribe(httpRxObserver);
    }
}
